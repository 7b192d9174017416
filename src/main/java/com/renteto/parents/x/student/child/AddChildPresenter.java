/*
 * Validates a new child's details, turns the chosen avatar file into a Base64 string, then submits
 * the child to the server for the logged-in parent. addChild builds the params once, stops at the
 * first empty required field with a toast, and only then opens the committing dialog. The avatar
 * path flows through an Rx chain that decodes the image file to a Bitmap and encodes it. The
 * resulting string replaces the path in the same params object before a second, nested
 * ParentsApi.addStudent request runs. Both subscriptions are handed to addSubscription on the base
 * presenter.
 */
package com.renteto.parents.x.student.child;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.AddStudentParams;
import com.renteto.parents.api.response.AddStudentResponse;
import com.renteto.parents.common.rx.SchedulerTransformers;
import com.renteto.parents.x.R;
import com.renteto.parents.utils.BitmapBase64Utils;
import com.renteto.parents.x.student.view.AddChildView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import rx.Observable;
import rx.Observer;
import rx.functions.Func1;

public class AddChildPresenter extends BasePresenter<AddChildView> {
    public void addChild(AddStudentParams.Builder builder) {
        // Final because the anonymous observer below reads and changes this object after encoding
        // finishes. The parent id is taken from the session, never from the caller's builder.
        final AddStudentParams addStudentParams = builder.parentId(UserSession.getParentId())
                //默认都未自己的孩子添加为默认
                .setDefault("1")
                .build();
        // Checks run in a fixed order and only the first failing one is reported. With both avatar
        // and name empty, only the empty-avatar toast appears and nothing is sent.
        if (TextUtils.isEmpty(addStudentParams.getAvatar())) {
            getView().toastMsg(R.string.toast_empty_child_avatar);
        } else if (TextUtils.isEmpty(addStudentParams.getName())) {
            getView().toastMsg(R.string.toast_empty_child_name);
        } else if (TextUtils.isEmpty(addStudentParams.getSex())) {
            getView().toastMsg(R.string.toast_empty_child_sex);
        } else if (TextUtils.isEmpty(addStudentParams.getBirthday())) {
            getView().toastMsg(R.string.toast_empty_child_birthday);
        } else if (TextUtils.isEmpty(addStudentParams.getStudent_school_id()) && TextUtils.isEmpty(addStudentParams.getStudent_school_name())) {
            getView().toastMsg(R.string.toast_child_school_is_empty);
        } else if (TextUtils.isEmpty(addStudentParams.getGrade())) {
            getView().toastMsg(R.string.toast_child_gradle_is_empty);
        } else if (TextUtils.isEmpty(addStudentParams.getRelation())) {
            getView().toastMsg(R.string.toast_empty_child_relation);
        } else if (TextUtils.isEmpty(addStudentParams.getContacter())) {
            getView().toastMsg(R.string.toast_guardian_is_empty);
        } else if (TextUtils.isEmpty(addStudentParams.getTelephone())) {
            getView().toastMsg(R.string.toast_emergency_call_is_empty);
        } else {
            // The dialog opens only once every check has passed, so a validation toast never
            // leaves a dialog open.
            getView().processingDialog(R.string.toast_committing);
            // Emits the avatar path once. At this point the avatar field still holds a file path,
            // not image data.
            addSubscription(Observable.just(addStudentParams.getAvatar())
                    .map(new Func1<String, String>() {
                        @Override
                        public String call(String path) {
                            return encodeAvatar(path);
                        }

                        public String encodeAvatar(String path) {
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
                            // An encoding error closes the dialog here. Failures of the later
                            // addStudent call go to ApiSubscriber instead.
                            getView().dismissProcessingDialog();
                            getView().toastMsg("添加失败,请重试");
                        }

                        @Override
                        public void onNext(String avatar) {
                            submitStudent(avatar);
                        }

                        public void submitStudent(String avatar) {
                            // An empty encoding result leaves the original path in the params
                            // rather than blanking the field.
                            if (!TextUtils.isEmpty(avatar)) {
                                addStudentParams.setAvatar(avatar);
                            }
                            // Registered with addSubscription like the outer chain, so it is
                            // tracked the same way. On success the view is told the child was
                            // added.
                            addSubscription(ParentsApi.addStudent(addStudentParams)
                                    .subscribe(new ApiSubscriber<AddStudentResponse>() {
                                        @Override
                                        public void onSuccess(AddStudentResponse addStudentResponse) {
                                            getView().setSuccessResult();
                                        }
                                    }));
                        }
                    })
            );
        }
    }
}
