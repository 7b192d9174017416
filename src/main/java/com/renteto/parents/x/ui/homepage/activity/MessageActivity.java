/*
 * Shows the user's pushed course messages in a list with pull-to-refresh and paged loading, and
 * gets its data from MessagePresenter through the MessageView callbacks. onViewCreated sets up the
 * adapter and the listeners. A swipe down or the empty page's retry calls refreshMessages, while
 * the auto-load scroll listener or a swipe up leads to loadNextPage. The presenter answers with
 * showMessage, onRefreshCompleted, displayEmptyPage, displayErrorPage or displayNoMoreTip, and the
 * screen shows either the list or the empty page, never both.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.GetMessageListResponse;
import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.adapter.MessageAdapter;
import com.renteto.parents.x.ui.homepage.presenter.MessagePresenter;
import com.renteto.parents.x.ui.homepage.view.MessageView;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

public class MessageActivity extends BaseMvpActivity<MessageView, MessagePresenter>
        implements MessageView {
    @Bind(R.id.swipe_target)
    RecyclerView messageList;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.stl_load_more)
    SwipeToLoadLayout stl_load_more;
    MessageAdapter messageAdapter;


    public static void startFrom(Fragment fragment) {
        startFrom(fragment.getActivity());
    }

    /**
     * Both entry points end here; the fragment overload passes its host activity.
     */
    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, MessageActivity.class);
        ActivityNavigator.INSTANCE.start(activity, intent);
    }


    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    protected void onViewCreated() {
        messageAdapter = new MessageAdapter(visitActivity(), _presenter);
        messageList.setLayoutManager(new LinearLayoutManager(visitActivity()));
        messageList.setHasFixedSize(true);
        messageList.setAdapter(messageAdapter);

        // A logged-out user is sent to a login screen, but this activity is not finished here and
        // the setup below still runs.
        if (!UserSession.isLoggedIn()) {
            LoginActivity.startFrom(visitActivity(), null);
        }

        messageList.addOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(visitActivity()) {
            @Override
            protected void onLoadMore() {
                // Puts the swipe layout into its load-more state instead of calling the presenter
                // directly, so the request goes through the OnLoadMoreListener registered below
                // and the layout shows its load-more indicator.
                stl_load_more.setLoadingMore(true);
            }
        });

        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.refreshMessages();
            }
        });

        stl_load_more.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                _presenter.loadNextPage();
            }
        });
        stl_load_more.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.refreshMessages();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, including the first start after onViewCreated,
        // so the list is refreshed each time and not only once.
        _presenter.refreshMessages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind sets messageList to null, and this check keeps teardown from failing if the views
        // were already released.
        if (messageList != null) messageList.clearOnScrollListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void showMessage(List<GetMessageListResponse.Result.PushCourse> messages, boolean isRefresh) {
        // Shows the list container and hides the empty page. displayEmptyPage and displayErrorPage
        // do the reverse, so only one of them is visible at a time.
        emptyPage.setVisibility(View.GONE);
        stl_load_more.setVisibility(View.VISIBLE);
        // The presenter passes true for a refresh, which replaces the whole list. Otherwise a
        // further page is added after the current items.
        if (isRefresh) {
            messageAdapter.replaceMessages(messages);
        } else {
            messageAdapter.appendMessages(messages);
        }
    }


    @Override
    public void onRefreshCompleted() {
        // The callback has no argument saying whether a refresh or a page load finished, so both
        // indicators are cleared.
        stl_load_more.setRefreshing(false);
        stl_load_more.setLoadingMore(false);
    }

    @Override
    public void displayEmptyPage() {
        emptyPage.setVisibility(View.VISIBLE);
        stl_load_more.setVisibility(View.GONE);
        emptyPage.openEmptyPage();
    }

    @Override
    public void displayErrorPage() {
        emptyPage.setVisibility(View.VISIBLE);
        stl_load_more.setVisibility(View.GONE);
        emptyPage.openErrorPage();
    }

    @Override
    public void displayNoMoreTip() {
        Snackbar.make(messageList, R.string.text_no_more_message, Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    public void deleteMessage(int position) {
        // The null check covers calls that arrive before onViewCreated has built the adapter.
        // After the removal, an empty adapter switches the screen to the empty page: for example,
        // deleting the only message leaves getItemCount() at 0.
        if (messageAdapter != null) {
            messageAdapter.removeMessage(position);
            if (messageAdapter.getItemCount() == 0) {
                displayEmptyPage();
            }
        }

    }


}
