/*
 * Lists the parent's comments in pages, with pull-to-refresh, load-more and an empty or error
 * page. onViewCreatedLazily sets up the list and its listeners, then starts the first load. The
 * view methods below then switch between list and empty page: fillParentComments shows data, the
 * display methods show the empty page, error page or a no-more tip, and refreshCompleted ends a
 * gesture. Tapping a comment opens CommentOnLessonsActivity to comment again.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.os.Bundle;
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
import com.renteto.parents.x.ui.mine.activity.CommentOnLessonsActivity;
import com.renteto.parents.x.ui.mine.presenter.ParentCommentsPresenter;
import com.renteto.parents.x.ui.mine.view.ParentCommentsView;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpLazyFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

/**
 * 家长点评
 */
public class ParentCommentsFragment extends BaseMvpLazyFragment<ParentCommentsView, ParentCommentsPresenter> implements ParentCommentsView {


    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;

    /**
     * Null until the first batch arrives; fillParentComments uses that null to choose between
     * creating and updating.
     */
    private ParentCommentsAdapter parentCommentsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_parent_comments;
    }

    @Override
    protected void onViewCreatedLazily(Bundle savedInstanceState) {
        // Vertical and not reversed, so the first comment sits at the top.
        LinearLayoutManager manager = new LinearLayoutManager(visitActivity(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(manager);
        //下拉刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.reloadComments();
            }
        });
        //上拉加载
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                _presenter.loadMoreComments();
            }
        });
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // The empty page offers no pull gesture, so a progress dialog is shown before the
                // reload instead.
                processingDialog();
                _presenter.reloadComments();
            }
        });
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(visitActivity()) {
            @Override
            protected void onLoadMore() {
                // Setting loadingMore to true shows the layout's footer and fires the load-more
                // listener above, so reaching the bottom and pulling up share one path to
                // loadMoreComments.
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        // The first load uses the dialog variant; later pulls rely on the layout's own header and
        // footer.
        _presenter.reloadCommentsWithDialog();


    }

    @Override
    protected ParentCommentsPresenter createPresenter() {
        return new ParentCommentsPresenter();
    }


    @Override
    public void refreshCompleted() {
        // Both flags are cleared whichever gesture ran, so the layout stops its indicator and
        // accepts the next gesture.
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void refreshComments() {
        // Reloads with the dialog, the same way the first load does.
        _presenter.reloadCommentsWithDialog();
    }

    @Override
    public void fillParentComments(List<ParentCommentsResponse.Result.ParentComment> parentCommentList, boolean isRefresh) {
        // Undoes displayEmptyPage or displayErrorPage, so data arriving after an empty or failed
        // load shows the list again.
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // The adapter is created on the first data, and that batch goes into the constructor
        // whatever isRefresh says.
        if (parentCommentsAdapter==null) {
            parentCommentsAdapter = new ParentCommentsAdapter(parentCommentList, new ParentCommentsAdapter.OnCommentClickListener() {
                @Override
                public void onCommentClick(ParentCommentsResponse.Result.ParentComment parentComment) {
                    // Opens the comment screen again for the tapped comment.
                    CommentOnLessonsActivity.reComment(visitActivity(), parentComment);
                }
            });
            swipeTarget.setAdapter(parentCommentsAdapter);
        } else {
            // A refresh replaces the list; a load-more appends to it.
            if (!isRefresh) {
                parentCommentsAdapter.append(parentCommentList);
            } else {
                parentCommentsAdapter.refresh(parentCommentList);
            }
        }
    }

    @Override
    public void displayEmptyPage() {
        // Hides the list and shows the empty form of the page; its refresh button runs the
        // listener set in onViewCreatedLazily.
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openEmptyPage();
    }

    @Override
    public void displayErrorPage() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        // Same switch of layouts, but the page opens in its error form.
        emptyPage.openErrorPage();
    }

    @Override
    public void displayNoMoreTip() {
        // A short Snackbar anchored on the swipe layout; the list is left as it is.
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_comments, Snackbar.LENGTH_SHORT).show();
    }

}
