/*
 * Makes one request for the parent's children. The view's dialog opens first, and each of the
 * three outcomes closes it, then shows the children, the empty page or the error page.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.ui.mine.view.ChildrenCoursesView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

/**
 * Loads the parent's children, whose course tabs the screen shows.
 */
public class ChildrenCoursesPresenter extends BasePresenter<ChildrenCoursesView> {

    public void loadChildren() {
        getView().processingDialog();
        addSubscription(ParentsApi.getStudents(new StudentsParams.Builder().parentId(UserSession.getParentId()).build())
                .subscribe(new ApiSubscriber<StudentsResponse>() {
                    @Override
                    public void onSuccess(StudentsResponse studentsResponse) {
                        // Dismissed in every handler here because onFinish is not overridden.
                        getView().dismissProcessingDialog();
                        // A null list and an empty list both mean no children, so the empty page
                        // is shown instead of tabs.
                        if (studentsResponse.result == null || studentsResponse.result.isEmpty()) {
                            getView().displayEmptyPage();
                        } else {
                            getView().fillChildren(studentsResponse.result);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        getView().dismissProcessingDialog();
                        getView().displayErrorPage();
                    }

                    @Override
                    public void onError(String errorMsg) {
                        getView().dismissProcessingDialog();
                        getView().displayErrorPage();
                    }
                }));
    }
}
