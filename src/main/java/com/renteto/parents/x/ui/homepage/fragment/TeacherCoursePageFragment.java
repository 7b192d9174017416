/*
 * Lists one teacher's courses in a paged vertical list, with an empty page in its place for empty
 * and error states. onViewCreatedLazily reads the TEACHER_ID and CAMPUS_ID arguments, wires the
 * list, the retry hook and the swipe layout, and then asks the presenter for the first page. The
 * presenter answers through fillGoods, fillGoodsCounter, refreshCompleted and the display methods.
 * When the scroll listener reports the end of the list, it sets the layout to loading more, and
 * the layout's load-more listener then calls loadNextPage with the same two ids.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.common.base.adapter.ListAdapterBase;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.TeacherCourseAdapter;
import com.renteto.parents.x.ui.homepage.presenter.TeacherCoursePresenter;
import com.renteto.parents.x.ui.homepage.view.TeacherCoursePageView;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.widget.LightHorizontalItemDecoration;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpLazyFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

/**
 * 教师课程列表界面
 */
public class TeacherCoursePageFragment extends BaseMvpLazyFragment<TeacherCoursePageView, TeacherCoursePresenter> implements TeacherCoursePageView {
    @Bind(R.id.courseCounter)
    TextView courseCounter;

    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;

    @Bind(R.id.swipe_target)
    RecyclerView courses;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    /**
     * Stays null until the first fillGoods call creates it, and is reused after that.
     */
    private TeacherCourseAdapter teacherCourseAdapter;
    /**
     * Set once from the arguments and left null when there are none; every presenter load passes
     * it on unchanged.
     */
    private String teacherId;
    private String campusId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_teacher_course_page;
    }

    @Override
    protected TeacherCoursePresenter createPresenter() {
        return new TeacherCoursePresenter();
    }

    @Override
    protected void onViewCreatedLazily(Bundle savedInstanceState) {
        // Without arguments both ids stay null, and the loads below are still made with them.
        if (getArguments() != null) {
            teacherId = getArguments().getString("TEACHER_ID", null);
            campusId = getArguments().getString("CAMPUS_ID", null);
        }
        LinearLayoutManager llm = new LinearLayoutManager(visitActivity(), LinearLayoutManager.VERTICAL, false);
        courses.setLayoutManager(llm);
        courses.addItemDecoration(new LightHorizontalItemDecoration(visitActivity()));
        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                // Retrying from the empty or error page asks again for the first page with the
                // same ids.
                _presenter.loadFirstPage(teacherId, campusId);
            }
        });
        courses.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnRecyclerViewImpl(visitActivity()) {
            @Override
            protected void onLoadMore() {
                // This only starts the layout's loading state; the request itself is made by the
                // load-more listener set below.
                swipeToLoadLayout.setLoadingMore(true);
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                _presenter.loadNextPage(teacherId, campusId);
            }
        });
        // Loading starts only after the list, retry and load-more hooks are set up.
        _presenter.loadFirstPage(teacherId, campusId);
    }

    /**
     * The adapter is built on the first result and reused after that. Later pages are appended
     * through addData, as in the search list.
     */
    @Override
    public void fillGoods(List<GoodsResponse.Result.Goods> goods) {
        // Any delivered page hides the empty page and shows the list again, undoing
        // displayEmptyPage or displayErrorPage.
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        if (teacherCourseAdapter == null) {
            teacherCourseAdapter = new TeacherCourseAdapter(goods, true);
            teacherCourseAdapter.setOnItemClickListener(new ListAdapterBase.ItemClickListener<GoodsResponse.Result.Goods>() {
                @Override
                public void onItemClick(GoodsResponse.Result.Goods data, int position) {
                    // A click on a null item does nothing; otherwise the course details screen
                    // opens for the item's goods_id.
                    if (data != null) {
                        CourseDetailsActivity.startFrom(TeacherCoursePageFragment.this, data.goods_id);
                    }
                }
            });
            courses.setAdapter(teacherCourseAdapter);
        } else {
            teacherCourseAdapter.addData(goods);
        }
    }

    @Override
    public void fillGoodsCounter(int count) {
        // The count is turned into a string and inserted into the format resource; a count of 12
        // is passed as "12".
        courseCounter.setText(getString(R.string.text_teacher_course_counter, String.valueOf(count)));
    }

    @Override
    public void refreshCompleted() {
        // Clearing both flags stops whichever indicator is running, refresh or load more.
        swipeToLoadLayout.setRefreshing(false);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void displayEmptyPage() {
        // The empty and error states differ only in which mode of the empty page is opened; both
        // hide the list.
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openEmptyPage();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void displayErrorPage() {
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openErrorPage();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void displayNoMoreTip() {
        // The tip is anchored on the swipe layout, so it shows while the list stays visible.
        final Snackbar snackbar = Snackbar
                .make(swipeToLoadLayout, R.string.text_no_more_courses, Snackbar.LENGTH_SHORT);
        snackbar.show();
    }
}
