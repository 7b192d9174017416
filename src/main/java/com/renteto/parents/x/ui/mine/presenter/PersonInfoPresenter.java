/*
 * Edits the signed-in parent's avatar, sex and birthday. Each public method records which field is
 * changing in updateType, and the new value in sexCode or birthdayText. It then passes parameters
 * from createParamsBuilder to submitEdit. submitEdit posts them with ParentsApi.editParent. On a
 * true status it writes the new value into the cached UserSession parent and saves that parent
 * through DbTools before the view is told to refresh. The response handler reads the three fields
 * when the response arrives, so it uses whatever the most recent call stored.
 */
package com.renteto.parents.x.ui.mine.presenter;

import android.graphics.BitmapFactory;
import android.net.Uri;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.params.EditParentParams;
import com.renteto.parents.api.response.EditParentResponse;
import com.renteto.parents.common.rx.SchedulerTransformers;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.utils.IMUtils;
import com.renteto.parents.x.student.ui.SexSelectorPopupWindow;
import com.renteto.parents.x.ui.mine.view.PersonInfoView;
import com.renteto.parents.utils.BitmapBase64Utils;
import com.renteto.parents.utils.DateUtils2;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.Date;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class PersonInfoPresenter extends BasePresenter<PersonInfoView> {
    private int updateType;//0:头像 1:性别 3:生日
    /**
     * Sex code from the latest updateSex call, copied into the cached parent when the edit
     * succeeds.
     */
    private String sexCode;
    /**
     * Birthday text from the latest updateBirthday call, stored in the same format that is sent to
     * the server.
     */
    private String birthdayText;

    public void uploadAvatar(final String avatarPath) {
        // This is set before the image work starts, so that submitEdit, reached later on the main
        // thread, stores the returned avatar.
        updateType = 0;
        addSubscription(
                Observable.just(avatarPath)
                        .map(new Func1<String, String>() {
                            @Override
                            public String call(String s) {
                                // The file at avatarPath is decoded into a bitmap and re-encoded
                                // as Base64. The mapped value s is not read because it is the same
                                // path.
                                return BitmapBase64Utils.encodeBitmapToBase64(BitmapFactory.decodeFile(avatarPath));
                            }
                        })
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String s) {
                                submitAvatar(s);
                            }
                        }, new Action1<Throwable>() {
                            // Because an error handler is supplied, a failed decode or encode does
                            // not reach RxJava's missing-handler path.
                            @Override
                            public void call(Throwable throwable) {
                                // The image could not be decoded or encoded; nothing is sent.
                            }
                        })
        );
    }

    private EditParentParams.Builder createParamsBuilder() {
        // Every edit request carries the session's phone and parent id alongside the single
        // changed field.
        return new EditParentParams.Builder().phone(UserSession.getPhone()).parentId(UserSession.getParentId());
    }

    private void submitAvatar(String avatar) {
        submitEdit(createParamsBuilder().avatar(avatar).build());
    }

    public void updateSex(SexSelectorPopupWindow.Gender gender) {
        // Male and Female return early when the session already holds that sex (1 or 2), so an
        // unchanged choice sends nothing. Others always returns without a request.
        switch (gender) {
            case Male:
                if (UserSession.getSex() == 1) {
                    return;
                }
                break;
            case Female:
                if (UserSession.getSex() == 2) {
                    return;
                }
                break;
            case Others:
                return;
        }
        updateType = 1;
        // The gender's code is kept as a string both for the request and for the later cache
        // update.
        sexCode = String.valueOf(gender.getCode());
        submitEdit(createParamsBuilder().sex(sexCode).build());
    }

    public void updateBirthday(Date date) {
        // The date is formatted with the yyyy_MM_dd pattern and compared as text with the stored
        // birthday. Picking the current birthday again gives an equal string and returns before
        // any request.
        birthdayText = DateUtils2.formatDate(date, DateUtils2.DateFormat2.yyyy_MM_dd);
        if (birthdayText.equals(UserSession.getBirthday())) {
            return;
        }
        updateType = 3;
        submitEdit(createParamsBuilder().birthday(birthdayText).build());
    }

    private void submitEdit(EditParentParams params) {
        getView().processingDialog(R.string.toast_uploading);
        addSubscription(
                ParentsApi.editParent(params)
                        .doOnNext(new Action1<EditParentResponse>() {
                            @Override
                            public void call(EditParentResponse editParentResponse) {
                                if (editParentResponse.status) {
                                    switch (updateType) {
                                        case 0://修改图像
                                            // The server's result is stored as the new avatar. The
                                            // IM user info is then rebuilt from the updated
                                            // session, so chat shows the same name and picture.
                                            UserSession.getParent().setAvatar(editParentResponse.result);
                                            //im刷新用户信息
                                            RongIM.getInstance().setCurrentUserInfo(new UserInfo(UserSession.getParentId(), IMUtils.buildDisplayName(UserSession.getName(), UserSession.getPhone(), "1"), Uri.parse(IMUtils.getAvatarUrl(UserSession.getAvatar()))));
                                            break;
                                        case 1:
                                            UserSession.getParent().setSex(sexCode);
                                            break;
                                        case 3:
                                            UserSession.getParent().setBirthday(birthdayText);
                                            break;
                                    }
                                    // The cached parent is written to the local database after any
                                    // true-status edit, whichever field changed.
                                    DbTools.getParentHelper().update(UserSession.getParent());
                                }
                            }
                        })
                        .compose(SchedulerTransformers.<EditParentResponse>ioTransformer())
                        .subscribe(new ApiSubscriber<EditParentResponse>() {
                            @Override
                            public void onSuccess(EditParentResponse editParentResponse) {
                                // This handler does not check status itself; the cache update
                                // above is the only step tied to a true status.
                                getView().toastMsg(R.string.toast_modify_success);
                                getView().refreshPerson();
                            }
                        }));
    }
}
