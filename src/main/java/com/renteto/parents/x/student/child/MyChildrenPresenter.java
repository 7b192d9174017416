/*
 * Loads the logged-in parent's children and marks one of them as the default. loadChildren shows a
 * dialog, asks ParentsApi.getStudents for the parent's students, and sends the outcome to one of
 * three screens: the list, an empty page or an error page. setDefaultChild sends a default flag
 * for one student. On success it updates that same object and hands it back to the view.
 */
package com.renteto.parents.x.student.child;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.EditStudentParams;
import com.renteto.parents.api.params.StudentsParams;
import com.renteto.parents.api.response.EditStudentResponse;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.view.MyChildrenView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class MyChildrenPresenter extends BasePresenter<MyChildrenView> {
    public void loadChildren() {
        getView().processingDialog();
        addSubscription(
                ParentsApi.getStudents(new StudentsParams.Builder().parentId(UserSession.getParentId()).build())
                        .subscribe(new ApiSubscriber<StudentsResponse>() {
                            @Override
                            public void onSuccess(StudentsResponse studentsResponse) {
                                // A null result and an empty list are treated alike: either one
                                // shows the empty page rather than an empty list.
                                if (studentsResponse.result == null || studentsResponse.result.size() == 0) {
                                    getView().displayEmptyPage();
                                } else {
                                    getView().fillChildren(studentsResponse.result);
                                }
                            }

                            // Both failure callbacks are overridden. Failures with a code and
                            // failures with only a message both end on the error page, after the
                            // base handling.
                            @Override
                            public void onFailure(String code, String msg) {
                                super.onFailure(code, msg);
                                getView().displayErrorPage();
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
     * The student object passed in is changed in place, so any list holding the same reference
     * sees the new flag.
     */
    public void setDefaultChild(StudentsResponse.Student student) {
        getView().processingDialog(R.string.toast_committing);
        addSubscription(
                ParentsApi.editStudent(new EditStudentParams.Builder().parentId(UserSession.getParentId())
                        .studentId(student.id)
                        .setDefault("1")
                        .build()
                ).subscribe(new ApiSubscriber<EditStudentResponse>() {
                    @Override
                    public void onSuccess(EditStudentResponse editStudentResponse) {
                        // Set only after the server accepts the edit. Only this student's flag is
                        // changed here; this method does not clear is_default on the other
                        // children.
                        student.is_default = "1";
                        getView().setDefault(student);
                    }
                })
        );
    }

}
