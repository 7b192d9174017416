/*
 * Renames a child. One edit request carries the session parent id, the student id and the new
 * name, and the view is told when it succeeds.
 */
package com.renteto.parents.x.student.child;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.EditStudentParams;
import com.renteto.parents.api.response.EditStudentResponse;
import com.renteto.parents.x.student.view.EditChildNameView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class EditChildNamePresenter extends BasePresenter<EditChildNameView> {

    /**
     * No local check is made, so an empty name goes to the server as given. Errors are left to
     * ApiSubscriber.
     */
    public void editName(String id, String name) {
        addSubscription(
                ParentsApi.editStudent(new EditStudentParams.Builder().parentId(UserSession.getParentId())
                        .studentId(id)
                        .name(name)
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
