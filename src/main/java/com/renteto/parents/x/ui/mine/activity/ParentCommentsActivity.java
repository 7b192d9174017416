/*
 * Shows a paged list of parent comments with pull-to-refresh, as the view side of an MVP pair. The
 * presenter loads pages and answers through fillParentComments, displayEmptyPage,
 * displayErrorPage, displayNoMoreTip and refreshCompleted. onViewCreated links swipe refresh to
 * reloadComments and swipe load-more to loadMoreComments, and links the empty page's retry to a
 * dialog plus a reload. It then starts the first load with a dialog. The list and the empty or
 * error page are shown in turn by switching their visibility, and one adapter is kept for the
 * screen's lifetime once the first page arrives.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.ParentCommentsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.ParentCommentsAdapter;
import com.renteto.parents.x.ui.mine.presenter.ParentCommentsPresenter;
import com.renteto.parents.x.ui.mine.view.ParentCommentsView;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

/**
 * 全部家长评论
 */
public class ParentCommentsActivity extends BaseMvpActivity<ParentCommentsView, ParentCommentsPresenter> implements ParentCommentsView {
    /**
     * Set by the view binder when the layout is bound and nulled on unbind; each id must exist in
     * the layout or binding throws.
     */
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;

    /**
     * Null until the first page arrives; after that it is only given new rows, never rebuilt.
     */
    private ParentCommentsAdapter parentCommentsAdapter;

    /**
     * Needs no extras, because the presenter fetches everything itself.
     */
    public static void startFrom(Activity activity) {
        activity.startActivity(new Intent(activity, ParentCommentsActivity.class));
    }

    /**
     * Clears both spinners, so the presenter can call this after either a refresh or a load-more
     * without tracking which one ran.
     */
    @Override
    public void refreshCompleted() {
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
    }

    /**
     * Hides the list and shows the shared empty layout in its empty state; that layout's retry
     * listener, set in onViewCreated, reloads.
     */
    @Override
    public void displayEmptyPage() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openEmptyPage();
    }

    /**
     * Same swap as displayEmptyPage, but the layout shows its error state.
     */
    @Override
    public void displayErrorPage() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openErrorPage();
    }

    /**
     * Only a short snackbar is shown; the rows already in the adapter are not touched.
     */
    @Override
    public void displayNoMoreTip() {
        Snackbar.make(swipeToLoadLayout,R.string.toast_no_more_comments, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void fillParentComments(List<ParentCommentsResponse.Result.ParentComment> list, boolean refresh) {
        // Every fill shows the list again, undoing an earlier empty or error page.
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // On the first call the list becomes the adapter's data and the refresh flag is ignored.
        // Tapping a comment opens CommentOnLessonsActivity.reComment for it.
        if(parentCommentsAdapter==null){
            parentCommentsAdapter = new ParentCommentsAdapter(list, new ParentCommentsAdapter.OnCommentClickListener() {
                @Override
                public void onCommentClick(ParentCommentsResponse.Result.ParentComment parentComment) {
                    CommentOnLessonsActivity.reComment(visitActivity(),parentComment);
                }
            });
            swipeTarget.setAdapter(parentCommentsAdapter);
        }else{
            // true replaces all rows, as after a pull-to-refresh; false appends the new page after
            // the current rows.
            if(refresh){
                parentCommentsAdapter.replaceData(list);
            }else{
                parentCommentsAdapter.addData(list);
            }
        }
    }

    @Override
    public void refreshComments() {
        // Same dialog-backed reload that onViewCreated uses for the first page.
        _presenter.reloadCommentsWithDialog();
    }

    @Override
    protected ParentCommentsPresenter createPresenter() {
        return new ParentCommentsPresenter();
    }

    @Override
    protected void onViewCreated() {
        // Vertical and not reversed, so the newest rows the adapter holds go from top to bottom in
        // list order.
        LinearLayoutManager layoutManager = new LinearLayoutManager(visitActivity(),LinearLayoutManager.VERTICAL,false);
        swipeTarget.setLayoutManager(layoutManager);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.reloadComments();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                _presenter.loadMoreComments();
            }
        });
        // Retrying from the empty or error page shows a processing dialog first, because the swipe
        // layout is hidden in that state and cannot show its own spinner.
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                processingDialog();
                _presenter.reloadComments();
            }
        });
        // Scrolling near the end does not call the presenter directly; it only puts the swipe
        // layout into its loading-more state, which refreshCompleted later clears.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(visitActivity()) {
            @Override
            protected void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        // Loads the first page with a dialog; its result reaches fillParentComments, which creates
        // the adapter.
        _presenter.reloadCommentsWithDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_parent_comments;
    }

}
