/*
 * Pages one student's courses of a status the same way as auditions. refreshCourses asks for page
 * 1, and loadMoreCourses continues from pageIndex until a page comes back shorter than pageSize.
 * Once the view is attached, the presenter also listens on RxBus for CourseCommentedEvent and
 * passes the order id to the view, so it can update the comment state of that order's courses.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.StudentCourseParams;
import com.renteto.parents.api.response.StudentCourseResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.event.course.CourseCommentedEvent;
import com.renteto.parents.x.ui.mine.view.ChildCoursesView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import rx.functions.Action1;

/**
 * Pages one child's courses of a status ten at a time; a comment on the courses of an order marks
 * them as commented.
 */
public class ChildCoursesPresenter extends BasePresenter<ChildCoursesView> {
    /**
     * Rows per request, and also the short-page threshold that ends paging.
     */
    private final int pageSize = 10;
    /**
     * Next page to ask for; set to page + 1 after each page that has rows.
     */
    private int pageIndex = 1;
    /**
     * Size of the last page; 0 before the first load and after an empty page.
     */
    private int loadedCount = 0;
    private boolean refreshing = false;

    @Override
    protected void onViewAttached() {
        // Added through addSubscription, so it is kept with the presenter's request subscriptions.
        addSubscription(RxBus.observe(CourseCommentedEvent.class).subscribe(new Action1<CourseCommentedEvent>() {
            @Override
            public void call(CourseCommentedEvent event) {
                // An event may arrive while no view is attached, so the view is touched only after
                // isViewAttached.
                if (isViewAttached()) getView().refreshCourseCommentStatus(event.orderId);
            }
        }));
    }

    public void refreshCourses(String studentId, String status) {
        refreshing = true;
        requestCourses(studentId, status, 1);
    }

    /** A last page shorter than pageSize ends the paging. */
    public void loadMoreCourses(String studentId, String status) {
        // Example: a page of 7 leaves loadedCount at 7, so the next call ends the list without a
        // request.
        if (loadedCount < pageSize) {
            getView().refreshCompleted();
            getView().displayNoMoreTip();
        } else {
            refreshing = false;
            requestCourses(studentId, status, pageIndex);
        }
    }

    private void requestCourses(String studentId, String status, final int page) {
        StudentCourseParams params = new StudentCourseParams.Builder()
                .studentId(studentId)
                .status(status)
                .pageInfo(page, pageSize)
                .build();
        addSubscription(ParentsApi.getStudentCourse(params).subscribe(new ApiSubscriber<StudentCourseResponse>() {
            @Override
            public void onSuccess(StudentCourseResponse response) {
                if (response.result == null || response.result.data == null || response.result.data.isEmpty()) {
                    loadedCount = 0;
                    // An empty page 1 shows the empty page. An empty later page only shows the
                    // no-more tip, as when the courses filled the previous page exactly.
                    if (page == 1) {
                        getView().displayEmptyPage();
                    } else {
                        getView().displayNoMoreTip();
                    }
                } else {
                    loadedCount = response.result.data.size();
                    pageIndex = page + 1;
                    getView().fillCourses(response.result.data, refreshing);
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // A later page that fails leaves the courses already shown in place.
                if (page == 1) {
                    getView().displayErrorPage();
                }
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                if (page == 1) {
                    getView().displayErrorPage();
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().refreshCompleted();
            }
        }));
    }
}
