/*
 * Lists comments for one campus, goods and degree, all three read from the arguments and passed
 * unchanged to every presenter request. The view asks the presenter to refresh or load more; the
 * presenter answers through the CommentView callbacks, which fill or extend the list, show the
 * empty or error page, stop the loading indicators, and report four counts to the hosting context.
 */
package com.renteto.parents.x.ui.timetable.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.adapter.CommentAdapter;
import com.renteto.parents.x.ui.timetable.presenter.CommentPresenter;
import com.renteto.parents.x.ui.timetable.view.CommentView;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpLazyFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

public class CommentFragment extends BaseMvpLazyFragment<CommentView, CommentPresenter>
        implements CommentView
{

    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ListView swipeTarget;

    private CommentAdapter commentsAdapter;

    private String campusId;
    private String goodsId;
    private String degree;

    /**
     * The hosting context must implement this; the four counts arrive as strings with empty values
     * already turned into "0".
     */
    public interface OnCommentsLoadedListener {
        void onCommentsLoaded(String totalAmount, String reputationAmount, String generalAmount, String badAmount);
    }

    private OnCommentsLoadedListener callback;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Without arguments all three ids stay null and are still sent to the presenter.
        if (getArguments() != null) {
            campusId = getArguments().getString("CAMPUS_ID",null);
            goodsId = getArguments().getString("GOODS_ID",null);
            degree = getArguments().getString("degree",null);
        }

        // The cast throws ClassCastException if the host context does not implement
        // OnCommentsLoadedListener.
        callback = (OnCommentsLoadedListener) context;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_comments;
    }

    @Override
    protected void onViewCreatedLazily(Bundle savedInstanceState) {
        // Retrying from the empty or error page runs the same refresh request as pulling down the
        // list.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.refreshComments(campusId, goodsId, degree );
            }
        });

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.refreshComments(campusId, goodsId, degree );
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                _presenter.loadMoreComments(campusId, goodsId, degree);
            }
        });

        // Scrolling near the end does not call the presenter directly; it puts the layout into its
        // loading-more state, so the load-more request stays with the listener set above.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnAbsListLoadMoreListener(10) {
            @Override
            public void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });


        // Posting defers setRefreshing until the layout has been laid out; the first load starts
        // from this refreshing state rather than from a direct presenter call.
        swipeToLoadLayout.post(new Runnable() {
            @Override
            public void run() {
                swipeToLoadLayout.setRefreshing(true);
            }
        });

    }


    @Override
    protected CommentPresenter createPresenter() {
        return new CommentPresenter();
    }


    @Override
    public void refreshCompleted() {
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void displayNoMoreTips() {
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_comments, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void displayEmptyPage() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openEmptyPage();
    }

    @Override
    public void displayErrorPage() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openErrorPage();
    }

    @Override
    public void fillComments(List<GoodsCommentsResponse.Result.GoodsComment> comments, boolean isRefresh) {

        swipeToLoadLayout.setVisibility(View.VISIBLE);
        emptyPage.setVisibility(View.GONE);

        // The first result always creates the adapter, whatever isRefresh says. Later results
        // replace the list on a refresh and append otherwise.
        if (commentsAdapter == null) {
            commentsAdapter = new CommentAdapter(comments);
            swipeTarget.setAdapter(commentsAdapter);
        } else {
            // After the view is recreated the new ListView has no adapter, so the kept adapter,
            // with its earlier comments, is attached again before the new page is applied.
            if (swipeTarget.getAdapter() != commentsAdapter)
                swipeTarget.setAdapter(commentsAdapter);
            if (!isRefresh)
                commentsAdapter.addComments(comments);
            else
                commentsAdapter.setData(comments);
        }
    }

    @Override
    public void fillCommentsCounter(String totalAmount, String reputationAmount, String generalAmount, String badAmount) {
        // TextUtils.isEmpty treats null and "" alike, so counts (null, "5", "", "2") reach the
        // host as ("0", "5", "0", "2"); nothing is reported while callback is null.
        if (callback != null) callback.onCommentsLoaded(
                TextUtils.isEmpty(totalAmount) ? "0" : totalAmount,
                TextUtils.isEmpty(reputationAmount) ? "0" : reputationAmount,
                TextUtils.isEmpty(generalAmount) ? "0" : generalAmount,
                TextUtils.isEmpty(badAmount) ? "0" : badAmount);
    }
}
