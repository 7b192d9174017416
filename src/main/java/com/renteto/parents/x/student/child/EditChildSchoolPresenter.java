/*
 * Changes only a child's school name. One edit request carries the session parent id, the student
 * id and the name, and the view is told when it succeeds.
 */
package com.renteto.parents.x.student.child;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.EditStudentParams;
import com.renteto.parents.api.response.EditStudentResponse;
import com.renteto.parents.x.student.view.EditChildSchoolView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class EditChildSchoolPresenter extends BasePresenter<EditChildSchoolView> {

    /**
     * Only the school name is set, with no school id. ChildSchoolsPresenter.editChildSchool
     * instead sends both.
     */
    public void editSchoolName(String id, String schoolName) {
        addSubscription(
                ParentsApi.editStudent(new EditStudentParams.Builder().parentId(UserSession.getParentId())
                        .studentId(id)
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
