/*
 * Pages teacher comments into a RecyclerView, with pull-to-refresh, load-more on pull-up or on
 * scrolling to the end, and an empty or error page. onViewCreatedLazily wires the gestures to the
 * presenter and asks for the first page. fillTeacherComments, refreshCompleted and the display
 * methods then switch the screen between the list and the empty page. Items here have no click
 * handler.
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
import com.renteto.parents.api.response.TeacherCommentsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.TeacherCommentsAdapter;
import com.renteto.parents.x.ui.mine.presenter.TeacherCommentsPresenter;
import com.renteto.parents.x.ui.mine.view.TeacherCommentsView;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpLazyFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

/**
 * 老师点评
 */
public class TeacherCommentsFragment extends BaseMvpLazyFragment<TeacherCommentsView, TeacherCommentsPresenter> implements TeacherCommentsView {


    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    @Bind(R.id.swipToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;

    /**
     * Stays null until fillTeacherComments creates it from the first batch.
     */
    private TeacherCommentsAdapter teacherCommentsAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_comments;
    }

    @Override
    protected void onViewCreatedLazily(Bundle savedInstanceState) {
        LinearLayoutManager manager = new LinearLayoutManager(visitActivity(), LinearLayoutManager.VERTICAL, false);
        swipeTarget.setLayoutManager(manager);
        //下拉刷新
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Same presenter call as the empty-page retry below, so a pull and a retry reload
                // the same way.
                _presenter.onRefresh();
            }
        });
        //上拉加载
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                _presenter.loadMore();
            }
        });
        //刷新空页面或者错误页面
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // No dialog is shown before this retry, unlike the parent comments screen.
                _presenter.onRefresh();
            }
        });
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(visitActivity()) {
            @Override
            protected void onLoadMore() {
                // Turning on loadingMore shows the footer and fires the load-more listener above,
                // so scroll-triggered loads also go through loadMore.
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        // The initial request goes through loadFirstPage rather than onRefresh.
        _presenter.loadFirstPage();


    }

    @Override
    protected TeacherCommentsPresenter createPresenter() {
        return new TeacherCommentsPresenter();
    }


    @Override
    public void refreshCompleted() {
        // Clears both flags regardless of which gesture started, so the layout can take the next
        // one.
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
    }


    @Override
    public void fillTeacherComments(List<TeacherCommentsResponse.Result.TeacherComment> teacherCommentList, boolean isRefresh) {
        // Reverses displayEmptyPage or displayErrorPage whenever new data arrives.
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // The adapter is created on the first data, and that batch goes into the constructor
        // whatever isRefresh says.
        if (teacherCommentsAdapter==null) {
            teacherCommentsAdapter = new TeacherCommentsAdapter(teacherCommentList);
            swipeTarget.setAdapter(teacherCommentsAdapter);
        } else {
            // A refresh replaces the list; a load-more appends to it.
            if (!isRefresh) {
                teacherCommentsAdapter.append(teacherCommentList);
            } else {
                teacherCommentsAdapter.refresh(teacherCommentList);
            }
        }
    }

    @Override
    public void displayEmptyPage() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        // The list is hidden and the empty form of the page is opened; its refresh calls
        // onRefresh.
        emptyPage.openEmptyPage();
    }

    @Override
    public void displayErrorPage() {
        swipeToLoadLayout.setVisibility(View.GONE);
        emptyPage.setVisibility(View.VISIBLE);
        // Same switch of layouts, with the page in its error form.
        emptyPage.openErrorPage();
    }

    @Override
    public void displayNoMoreTip() {
        // Shares the no-more-comments string with the parent comments screen and leaves the list
        // untouched.
        Snackbar.make(swipeToLoadLayout, R.string.toast_no_more_comments, Snackbar.LENGTH_SHORT).show();
    }

}
