/*
 * Searches schools by name for the child-school picker and saves a chosen school on a child.
 * searchSchools fills the view with the result list, or shows the error page when the request ends
 * in onError. editChildSchool sends the school id and name together in one edit request for the
 * session's parent.
 */
package com.renteto.parents.x.student.child;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.ChildSchoolsParams;
import com.renteto.parents.api.params.EditStudentParams;
import com.renteto.parents.api.response.ChildSchoolsResponse;
import com.renteto.parents.api.response.EditStudentResponse;
import com.renteto.parents.x.student.view.ChildSchoolsView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class ChildSchoolsPresenter extends BasePresenter<ChildSchoolsView> {

    /**
     * Failures that reach onError run the base handling first and then switch to the error page.
     * onFailure is not overridden here, so those failures get only the base behaviour.
     */
    public void searchSchools(String name) {
        addSubscription(
                ParentsApi.getChildSchools(new ChildSchoolsParams.Builder().name(name).build())
                        .subscribe(new ApiSubscriber<ChildSchoolsResponse>() {
                            @Override
                            public void onSuccess(ChildSchoolsResponse response) {
                                // The list is read from result.data, one level below the
                                // response's result.
                                getView().fillSchools(response.result.data);
                            }

                            @Override
                            public void onError(String msg) {
                                super.onError(msg);
                                getView().displayErrorPage();
                            }
                        })
        );
    }

    /**
     * Both id and name are sent, so a school picked from the search results updates both fields in
     * a single request.
     */
    public void editChildSchool(String id, String schoolId, String schoolName) {
        addSubscription(
                ParentsApi.editStudent(new EditStudentParams.Builder().parentId(UserSession.getParentId())
                        .studentId(id)
                        .studentSchoolId(schoolId)
                        .studentSchoolName(schoolName)
                        .build()
                ).subscribe(new ApiSubscriber<EditStudentResponse>() {
                    @Override
                    public void onSuccess(EditStudentResponse editStudentResponse) {
                        getView().setSuccessResult();
                    }
                })
        );
    }
}
