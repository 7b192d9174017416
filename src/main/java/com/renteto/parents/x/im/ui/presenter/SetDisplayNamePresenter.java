/*
 * updateDisplayName sends an acquaintance edit carrying the new remark name while the processing
 * dialog shows. On success the view is asked to refresh the friend's details, and onFinish closes
 * the dialog.
 */
package com.renteto.parents.x.im.ui.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.EditMyAcquaintancesParams;
import com.renteto.parents.api.response.EditMyAcquaintancesResponse;
import com.renteto.parents.x.im.ui.view.SetDisplayNameView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

/**
 * Sets the remark name under which the user sees one of the contacts.
 */
public class SetDisplayNamePresenter extends BasePresenter<SetDisplayNameView> {

    public void updateDisplayName(String userId, String contactId, String displayName) {
        getView().processingDialog();
        // This is the same endpoint that ContactsPresenter.removeContact calls. Here the type is
        // fixed to "2" and sent together with remarkName.
        addSubscription(ParentsApi.editMyAcquaintances(new EditMyAcquaintancesParams.Builder()
                .userId(userId)
                .toUserId(contactId)
                .type("2")
                .remarkName(displayName)
                .build())
                .subscribe(new ApiSubscriber<EditMyAcquaintancesResponse>() {
                    @Override
                    public void onSuccess(EditMyAcquaintancesResponse response) {
                        getView().refreshFriendMessage();
                    }

                    @Override
                    public void onFinish() {
                        getView().dismissProcessingDialog();
                    }
                }));
    }
}
