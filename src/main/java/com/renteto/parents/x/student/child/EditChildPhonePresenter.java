/*
 * Changes a child's emergency telephone number. It opens a processing dialog, sends one edit
 * request with the session parent id, the student id and the new number, and reports success to
 * the view.
 */
package com.renteto.parents.x.student.child;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.EditStudentParams;
import com.renteto.parents.api.response.EditStudentResponse;
import com.renteto.parents.x.student.view.EditChildPhoneView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class EditChildPhonePresenter extends BasePresenter<EditChildPhoneView> {


    public void editPhone(String studentId, String telephone) {
        // Unlike the guardian, name and school editors, this one opens a processing dialog before
        // the request, using the no-argument form without a message resource.
        getView().processingDialog();
        addSubscription(
                ParentsApi.editStudent(new EditStudentParams.Builder().parentId(UserSession.getParentId())
                        .studentId(studentId)
                        .telephone(telephone)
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
