/*
 * Changes a child's guardian contact name. One edit request carries the session parent id, the
 * student id and the new guardian, and the view is told when it succeeds.
 */
package com.renteto.parents.x.student.child;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.EditStudentParams;
import com.renteto.parents.api.response.EditStudentResponse;
import com.renteto.parents.x.student.view.EditChildGuardianView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class EditChildGuardianPresenter extends BasePresenter<EditChildGuardianView> {

    /**
     * No dialog and no local check are used here. An empty guardian is sent as given, and errors
     * are left to ApiSubscriber.
     */
    public void editGuardian(String id, String guardian) {
        addSubscription(
                ParentsApi.editStudent(new EditStudentParams.Builder().parentId(UserSession.getParentId())
                        .studentId(id)
                        .contacter(guardian)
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
