/*
 * Checks a new real name for the signed-in parent and sends it to the edit-parent API with the
 * session's parent id and phone. When the response status is true, the session's parent record,
 * the chat profile held by RongIM and the local database row are all updated before the view
 * toasts and sets its success result. Input that is blank or unchanged stops with a toast and
 * sends nothing.
 */
package com.renteto.parents.x.ui.mine.presenter;

import android.net.Uri;
import android.text.TextUtils;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.params.EditParentParams;
import com.renteto.parents.api.response.EditParentResponse;
import com.renteto.parents.common.rx.SchedulerTransformers;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.utils.IMUtils;
import com.renteto.parents.x.ui.mine.view.EditRealNameView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import rx.Subscription;
import rx.functions.Action1;

public class EditRealNamePresenter extends BasePresenter<EditRealNameView> {
    public void updateRealName(final String realName) {
        // Only plain spaces are removed before the emptiness test, so "   " is rejected while a
        // name made only of tabs passes.
        if (TextUtils.isEmpty(realName.replaceAll(" ",""))) {
            getView().toastMsg(R.string.toast_empty_real_name);
            return;
        }
        // The comparison uses the raw input, so " Ann" counts as a change from "Ann" and is sent.
        if (realName.equals(UserSession.getRealName())) {
            getView().toastMsg(R.string.toast_nothing_changed);
            return;
        }
        getView().processingDialog();
        Subscription subscription = ParentsApi.editParent(new EditParentParams.Builder()
                .parentId(UserSession.getParentId())
                .phone(UserSession.getPhone())
                .name(realName)
                .build())
                .doOnNext(new Action1<EditParentResponse>() {
                    @Override
                    public void call(EditParentResponse response) {
                        // This runs in doOnNext, ahead of the subscriber, so local state is
                        // already updated when onSuccess reaches the view; a false status changes
                        // nothing locally.
                        if (response.status) {
                            UserSession.getCurrentParent().setName(realName);
                            // The chat profile's display name is built from the user name and
                            // phone, not from the real name set just above.
                            RongIM.getInstance().setCurrentUserInfo(new UserInfo(UserSession.getParentId(), IMUtils.buildDisplayName(UserSession.getUserName(), UserSession.getPhone(), "1"), Uri.parse(IMUtils.getAvatarUrl(UserSession.getAvatarUrl()))));
                            DbTools.getParentHelper().update(UserSession.getCurrentParent());
                        }
                    }
                })
                .compose(SchedulerTransformers.<EditParentResponse>ioTransformer())
                .subscribe(new ApiSubscriber<EditParentResponse>() {
                    @Override
                    public void onSuccess(EditParentResponse editParentResponse) {
                        getView().toastMsg(R.string.toast_modify_success);
                        getView().setSuccessResult();
                    }
                });
        addSubscription(subscription);
    }
}
