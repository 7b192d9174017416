/*
 * Sends the address as an edit of the parent, with the session's parent id and phone. On success
 * it updates the cached parent, stores it through DbTools, shows a toast and sets the success
 * result; onFinish closes the dialog.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.params.EditParentParams;
import com.renteto.parents.api.response.EditParentResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.view.CitySelectorView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

/**
 * Saves the picked city ("province" or "province-city") as the parent's address, then keeps it in
 * the session and the local database.
 */
public class CitySelectorPresenter extends BasePresenter<CitySelectorView> {

    /**
     * address is final because the success handler writes it into the cached parent.
     */
    public void saveCity(final String address) {
        getView().processingDialog();
        addSubscription(ParentsApi.editParent(new EditParentParams.Builder()
                .parentId(UserSession.getParentId())
                .phone(UserSession.getPhone())
                .address(address)
                .build())
                .subscribe(new ApiSubscriber<EditParentResponse>() {
                    @Override
                    public void onSuccess(EditParentResponse response) {
                        // With no parent in the session, the server holds the new address but
                        // nothing is cached or stored locally.
                        if (UserSession.getCurrentParent() != null) {
                            UserSession.getCurrentParent().setAddress(address);
                            DbTools.getParentHelper().update(UserSession.getCurrentParent());
                        }
                        // Failures are not overridden, so after one neither this toast nor the
                        // result is set.
                        getView().toastMsg(R.string.toast_modify_success);
                        getView().setSuccessResult();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }
                }));
    }
}
