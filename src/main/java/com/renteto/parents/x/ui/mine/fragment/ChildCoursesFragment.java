/*
 * Shows one student's courses in a list with pull-to-refresh and load-more, acting as the view
 * side of ChildCoursesPresenter. newInstance stores the student id and course status as arguments,
 * and they are passed to the presenter on every load. A load can start from a pull, from scrolling
 * near the end, from the empty page or from the first layout pass. The presenter answers through
 * fillCourses, refreshCompleted and the empty, error and no-more calls, which switch between the
 * list and the empty page. Tapping comment on an allowed course opens the comment screen and
 * remembers its order id, so a returned result can be announced on RxBus.
 */
package com.renteto.parents.x.ui.mine.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ListView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.api.response.StudentCourseResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.R;
import com.renteto.parents.x.event.course.CourseCommentedEvent;
import com.renteto.parents.x.ui.mine.presenter.ChildCoursesPresenter;
import com.renteto.parents.x.ui.mine.activity.AttendanceDetailsActivity;
import com.renteto.parents.x.ui.mine.activity.CommentCourseSelectActivity;
import com.renteto.parents.x.ui.mine.adapter.CoursesAdapter;
import com.renteto.parents.x.ui.mine.view.ChildCoursesView;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.widget.pulltorefresh.OnAutoLoadScrollListenerCompat;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpLazyFragment;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

import java.util.List;

public class ChildCoursesFragment extends BaseMvpLazyFragment<ChildCoursesView, ChildCoursesPresenter> implements ChildCoursesView {

    private static final String TAG = "ChildCoursesFragment";
    @Bind(R.id.emptyPage)
    EmptyPageLayout emptyPage;
    @Bind(R.id.swipe_target)
    ListView swipeTarget;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private CoursesAdapter coursesAdapter;
    private String studentId;
    private String courseStatus;
    private TipDialog stopEvaluatingTipDialog;
    /**
     * Order id of the course last sent to the comment screen, read in onActivityResult to announce
     * which order was commented.
     */
    private String order_id;

    /**
     * The keys STUDENT_ID and COURSE_STATUS must match the ones read in onViewCreatedLazily.
     */
    public static ChildCoursesFragment newInstance(String student_id, String status) {
        ChildCoursesFragment fragment = new ChildCoursesFragment();
        Bundle bundle = new Bundle();
        bundle.putString("STUDENT_ID",student_id);
        bundle.putString("COURSE_STATUS",status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_child_courses;
    }

    //刷新课程
    @Override
    public void refreshCourse(){
        // Uses the ids read from the arguments, so it passes nulls if it is called before
        // onViewCreatedLazily has run.
        _presenter.refreshCourses(studentId, courseStatus);
    }

    @Override
    protected void onViewCreatedLazily(Bundle savedInstanceState) {
        // These values are read before the listeners below are set up, because every listener
        // passes them to the presenter; a missing key leaves null.
        if(getArguments() != null){
            studentId = getArguments().getString("STUDENT_ID",null);
            courseStatus = getArguments().getString("COURSE_STATUS",null);
        }
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.refreshCourses(studentId, courseStatus);
            }
        });

        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                _presenter.loadMoreCourses(studentId, courseStatus);
            }
        });

        emptyPage.setOnRefreshListener(new EmptyPageLayout.RefreshListener() {
            @Override
            public void onRefresh() {
                _presenter.refreshCourses(studentId,courseStatus);
            }
        });

        // Scrolling near the end does not call the presenter itself. It only sets the layout's
        // loading-more state, and the load-more listener set above is what asks the presenter.
        swipeTarget.setOnScrollListener(new OnAutoLoadScrollListenerCompat.OnAbsListLoadMoreListener(10) {
            @Override
            public void onLoadMore() {
                swipeToLoadLayout.setLoadingMore(true);
            }
        });

        // Starts the first load once the layout has been laid out. The listener removes itself on
        // its first pass, using the newer method on API 16 and up or the older deprecated one
        // below that, then turns on refreshing.
        swipeToLoadLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            @SuppressLint("NewApi")
            @SuppressWarnings("deprecation")
            public void onGlobalLayout() {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                    swipeToLoadLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                else
                    swipeToLoadLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                swipeToLoadLayout.setRefreshing(true);
            }
        });
    }

    @Override
    protected ChildCoursesPresenter createPresenter() {
        return new ChildCoursesPresenter();
    }


    @Override
    public void fillCourses(List<StudentCourseResponse.Result.CourseDetail> datas, boolean isRefresh) {
        // Undoes displayEmptyPage or displayErrorPage, which hide the list.
        emptyPage.setVisibility(View.GONE);
        swipeToLoadLayout.setVisibility(View.VISIBLE);
        // The first batch creates the adapter with datas whatever isRefresh says; later batches go
        // through replaceCourses or appendCourses.
        if(coursesAdapter==null) {
            coursesAdapter = new CoursesAdapter(datas, new CoursesAdapter.CourseActionListener() {
                @Override
                public void onCommentClick(StudentCourseResponse.Result.CourseDetail courseDetail) {
                   // is_allow_comment is a string flag: only "1" opens the comment screen, and any
                   // other value, null included, shows the tip dialog.
                   if("1".equals(courseDetail.is_allow_comment)) {
                       order_id = courseDetail.order_id;
                       CommentCourseSelectActivity.startFrom(ChildCoursesFragment.this,courseDetail.sub_order_id);
                   }else {
                       displayStopEvaluatingTipDialog();
                   }
                }

                @Override
                public void onAttendanceClick(StudentCourseResponse.Result.CourseDetail courseDetail) {
                    AttendanceDetailsActivity.startFrom(visitActivity(),courseDetail.course_name,
                            courseDetail.student_id,courseDetail.goods_id,courseDetail.merchant_id);
                }
            });
            swipeTarget.setAdapter(coursesAdapter);
        }else {
            // The adapter field lives on the fragment, so the current list view may not have it
            // yet; it is set again only when missing.
            if(swipeTarget.getAdapter()!=coursesAdapter){
                swipeTarget.setAdapter(coursesAdapter);
            }
            if(isRefresh){
                coursesAdapter.replaceCourses(datas);
            }else {
                coursesAdapter.appendCourses(datas);
            }
        }
    }

    private void displayStopEvaluatingTipDialog() {
        // The dialog is built on the first tap and reused on later taps.
        if (stopEvaluatingTipDialog == null) {
            stopEvaluatingTipDialog = new TipDialog.Builder()
                    .context(visitActivity())
                    .message("本课程暂时无法评论")
                    .cancelable(true)
                    .positiveButton("确定")
                    .buttonListener(new TipDialog.DialogButtonListener())
                    .build();
        }
        stopEvaluatingTipDialog.show();
    }

    @Override
    public void refreshCompleted() {
        // Both states are cleared, since either a refresh or a load-more may be in progress.
        swipeToLoadLayout.setLoadingMore(false);
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    public void displayEmptyPage() {
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openEmptyPage();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void displayErrorPage() {
        // Shows the same empty page as displayEmptyPage, whose refresh listener retries through
        // refreshCourses.
        emptyPage.setVisibility(View.VISIBLE);
        emptyPage.openEmptyPage();
        swipeToLoadLayout.setVisibility(View.GONE);
    }

    @Override
    public void displayNoMoreTip() {
        Snackbar.make(swipeToLoadLayout,R.string.toast_no_more_child_courses,Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Comment screen returned with a submitted comment
        if(requestCode == 35 && resultCode == 37){
            // order_id stays null until an allowed comment tap has happened, and then nothing is
            // posted.
            if(order_id != null)
            RxBus.post(new CourseCommentedEvent(order_id));
        }
    }

    @Override
    public void refreshCourseCommentStatus(String orderId) {
        // This is skipped when the adapter is missing or empty; a pull refresh starts only when
        // updateCommentStatus returns true for orderId.
        if(coursesAdapter != null && coursesAdapter.getCount() != 0){
            if(coursesAdapter.updateCommentStatus(orderId)){
                swipeToLoadLayout.setRefreshing(true);
            }
        }
    }

    @Override
    public void onDestroyViewLay() {
        // Adds nothing beyond the base class's teardown.
        super.onDestroyViewLay();

    }
}
