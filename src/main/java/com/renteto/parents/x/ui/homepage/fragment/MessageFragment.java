/*
 * Shows the user's push-course messages in a list with pull-to-refresh and load-more, and lets a
 * presenter drive it. onViewCreated wires the list, the empty page and the swipe layout. Every
 * refresh gesture ends in _presenter.refreshMessages(), and every load-more ends in
 * _presenter.loadNextPage(). The presenter answers through the MessageView methods below.
 * showMessage and the two display methods switch between the swipe layout and the empty page, so
 * only one of them is visible after each of those calls.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.GetMessageListResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.base.BackInterceptor;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.homepage.adapter.MessageAdapter;
import com.renteto.parents.x.ui.homepage.presenter.MessagePresenter;
import com.renteto.parents.x.ui.homepage.view.MessageView;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

public class MessageFragment extends BaseMvpFragment<MessageView, MessagePresenter> implements BackInterceptor, MessageView {
    @Bind(R.id.swipe_target)
    RecyclerView messageList;
    @Bind(R.id.stl_load_more)
    SwipeToLoadLayout stl_load_more;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    MessageAdapter messageAdapter;


    private static final String TAG = "MessageFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is given the presenter so that its items can call into it. It is created
        // before anything else here uses messageAdapter.
        messageAdapter = new MessageAdapter(visitActivity(), _presenter);
        messageList.setLayoutManager(new LinearLayoutManager(visitActivity()));
        messageList.setHasFixedSize(true);
        messageList.setAdapter(messageAdapter);
        // A logged-out user is sent to the login screen. Setup still continues, so the first
        // refresh below is requested anyway.
        if (!UserSession.isLoggedIn()) {
            LoginActivity.startFrom(visitActivity(), null);
        }

        //消息列表添加下滑监听
        messageList.addOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(visitActivity()) {
            @Override
            protected void onLoadMore() {
                stl_load_more.setLoadingMore(true);
            }
        });

        //空页面刷新
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.refreshMessages();
            }
        });
        //上拉加载更多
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

        // Requests the first page as soon as the view exists. setUserVisibleHint may request
        // another when the fragment becomes visible.
        _presenter.refreshMessages();
    }

    @Override
    public void toDarkMode() {
        // The placeholder is null until binding has run and again after unbinding, so dark mode
        // can be applied at any time without failing.
        if (statusBarPlaceHolder != null) {
            statusBarPlaceHolder.setBackgroundColor(AppColors.DARK_STATUS_BAR_COLOR);
        }
    }


    @Override
    public void showMessage(List<GetMessageListResponse.Result.PushCourse> messages, boolean isRefresh) {
        emptyPage.setVisibility(View.GONE);
        stl_load_more.setVisibility(View.VISIBLE);
        // isRefresh true replaces the whole adapter content, as after a pull-to-refresh. False
        // appends a further page.
        if (isRefresh) {
            messageAdapter.refreshData(messages);
        } else {
            messageAdapter.addData(messages);
        }
    }

    @Override
    public void onRefreshCompleted() {
        // Both indicators are cleared because the caller does not say whether a refresh or a
        // load-more has just finished.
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
        Snackbar.make(messageList, R.string.text_no_more_message, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * messageAdapter is null before onViewCreated, and then the call does nothing. Removing the
     * last item switches to the empty page. For example, deleting position 0 of a one-item list
     * leaves a count of 0.
     */
    @Override
    public void deleteMessage(int position) {
        if (messageAdapter != null) {
            messageAdapter.removeItem(position);
            if(messageAdapter.getItemCount() == 0){
                displayEmptyPage();
            }
        }
    }

    /**
     * This can be called before the view exists, hence the getView check. Hiding the root view
     * while the fragment is not visible keeps it off screen. Each time it becomes visible, the
     * messages are reloaded.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser) {
                _presenter.refreshMessages();
            }
        }
    }

}
