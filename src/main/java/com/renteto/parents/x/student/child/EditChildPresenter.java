/*
 * Edits one field at a time on an existing child of the logged-in parent. Each edit method builds
 * EditStudentParams with the session parent id, the student id and one changed field, then hands
 * it to submitEdit. submitEdit shows the committing dialog, sends ParentsApi.editStudent, and on
 * success toasts and reports success to the view. uploadAvatar adds a step first: the image file
 * at the given path is decoded to a Bitmap and encoded to Base64 inside an Rx chain, and only the
 * encoded string is submitted.
 */
package com.renteto.parents.x.student.child;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.EditStudentParams;
import com.renteto.parents.api.response.EditStudentResponse;
import com.renteto.parents.common.rx.SchedulerTransformers;
import com.renteto.parents.x.R;
import com.renteto.parents.utils.BitmapBase64Utils;
import com.renteto.parents.x.student.view.EditChildView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public class EditChildPresenter extends BasePresenter<EditChildView> {
    /**
     * studentId is final because the anonymous observer reads it after encoding finishes. No
     * dialog is shown while the image is encoded, because submitEdit opens it only once the Base64
     * string is ready.
     */
    public void uploadAvatar(final String studentId, String path) {
        addSubscription(
                Observable.just(path)
                        .map(new Func1<String, String>() {
                            @Override
                            public String call(String path) {
                                return decodeAvatar(path);
                            }

                            // Reads the file into a Bitmap and returns its Base64 encoding, the
                            // same two steps AddChildPresenter uses.
                            public String decodeAvatar(String path) {
                                Bitmap bitmap = BitmapFactory.decodeFile(path);
                                return BitmapBase64Utils.encodeBitmapToBase64(bitmap);
                            }
                        })
                        .compose(SchedulerTransformers.<String>ioTransformer())
                        .subscribe(new Observer<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Guarded by isViewAttached, so an encoding failure after the view
                                // is gone shows nothing. No dialog has been opened yet, so none
                                // needs closing.
                                if (isViewAttached()) {
                                    getView().toastMsg(R.string.toast_error_upload_avatar);
                                }
                            }

                            @Override
                            public void onNext(String avatar) {
                                submitAvatar(avatar);
                            }

                            // Unlike the add flow, the encoded string is sent as is, with no check
                            // for an empty value.
                            public void submitAvatar(String avatar) {
                                EditStudentParams editStudentParams = new EditStudentParams.Builder()
                                        .avatar(avatar)
                                        .parentId(UserSession.getParentId())
                                        .studentId(studentId)
                                        .build();
                                submitEdit(editStudentParams);
                            }
                        })
        );
    }

    public void editSex(String studentId, String sex) {
        EditStudentParams.Builder builder = new EditStudentParams.Builder().parentId(UserSession.getParentId())
                .studentId(studentId)
                .sex(sex);
        submitEdit(builder.build());
    }

    public void editBirthday(String studentId, String birthday) {
        EditStudentParams.Builder builder = new EditStudentParams.Builder().parentId(UserSession.getParentId())
                .studentId(studentId)
                .birthday(birthday);
        submitEdit(builder.build());
    }

    public void editRelation(String studentId, String relation) {
        EditStudentParams.Builder builder = new EditStudentParams.Builder().parentId(UserSession.getParentId())
                .studentId(studentId)
                .relation(relation);
        submitEdit(builder.build());
    }


    /**
     * Sends only the default flag "1", so no other field of the child changes.
     */
    public void setDefaultChild(String studentId) {
        EditStudentParams.Builder builder = new EditStudentParams.Builder().parentId(UserSession.getParentId())
                .studentId(studentId)
                .setDefault("1");
        submitEdit(builder.build());
    }

    public void editGrade(String studentId, String grade) {
        EditStudentParams.Builder builder = new EditStudentParams.Builder().parentId(UserSession.getParentId())
                .studentId(studentId)
                .grade(grade);
        submitEdit(builder.build());
    }


    /**
     * Shared by every edit path in this presenter, and each request carries just the fields its
     * caller set on the builder. The success toast is shown before the view is told the edit
     * succeeded. Failures are left to ApiSubscriber.
     */
    private void submitEdit(EditStudentParams editStudentParams) {
        getView().processingDialog(R.string.toast_committing);
        addSubscription(
                ParentsApi.editStudent(
                        editStudentParams
                ).subscribe(new ApiSubscriber<EditStudentResponse>() {
                    @Override
                    public void onSuccess(EditStudentResponse editStudentResponse) {
                        getView().toastMsg(R.string.toast_modify_success);
                        getView().setSuccessResult();
                    }

                })
        );
    }
}
