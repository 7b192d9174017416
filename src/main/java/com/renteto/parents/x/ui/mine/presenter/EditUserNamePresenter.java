/*
 * Checks a new user name and sends it with the session's parent id and phone to the edit-parent
 * API. On a true status the session record and the local database row take the new name before the
 * view shows a success toast and sets its result. Unlike the real-name flow, no progress dialog is
 * shown and the chat profile is left alone.
 */
package com.renteto.parents.x.ui.mine.presenter;

import android.text.TextUtils;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.params.EditParentParams;
import com.renteto.parents.api.response.EditParentResponse;
import com.renteto.parents.common.rx.SchedulerTransformers;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.view.EditUserNameView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import rx.Subscription;
import rx.functions.Action1;

public class EditUserNamePresenter extends BasePresenter<EditUserNameView> {
    public void updateUserName(final String userName, String original) {
        // Only plain spaces are stripped, so a name of spaces alone is rejected with a toast.
        if (TextUtils.isEmpty(userName.replaceAll(" ",""))) {
            getView().toastMsg(R.string.toast_empty_user_name);
            return;
        }
        // The duplicate check uses the original value passed by the caller rather than the
        // session, and compares untrimmed text.
        if (userName.equals(original)) {
            getView().toastMsg(R.string.toast_nothing_changed);
            return;
        }
        Subscription subscription = ParentsApi.editParent(new EditParentParams.Builder().userName(userName).parentId(UserSession.getParentId()).phone(UserSession.getPhone()).build()).doOnNext(new Action1<EditParentResponse>() {
                    @Override
                    public void call(EditParentResponse response) {
                        // This runs in doOnNext, before onSuccess reaches the view; a false status
                        // leaves local data as it was.
                        if (response.status) {
                            UserSession.getCurrentParent().setUsername(userName);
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
