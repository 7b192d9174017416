/*
 * Drives the merchant-selection screen: loadMerchants fetches the merchants for the current
 * parent, and updateMerchant submits a merchant id. Both call ParentsApi with the parent id from
 * UserSession. Each request opens the view's processing dialog first and closes it in onFinish,
 * and each subscription is registered with addSubscription so the base presenter holds it. Results
 * reach the view as a merchant list, an empty page, an error page or a success notice.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.MerchantParams;
import com.renteto.parents.api.response.MerchantResponse;
import com.renteto.parents.api.response.UpdateMerchantResponse;
import com.renteto.parents.x.ui.mine.view.SelectMerchantView;
import com.renteto.parents.utils.AppHomeConfigUtils;
import com.renteto.parents.utils.ListUtils;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class MerchantPresenter extends BasePresenter<SelectMerchantView> {
    public void loadMerchants() {
        // The dialog opens before the request is built, and the overridden onFinish below is the
        // only place in this method that dismisses it.
        getView().processingDialog();
        addSubscription(
                ParentsApi.getMerchant(
                        new MerchantParams.Builder()
                                .parentId(UserSession.getParentId())
                                .buildWithMerchantId(AppHomeConfigUtils.getMerchantId()))
                        .subscribe(new ApiSubscriber<MerchantResponse>() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                getView().dismissProcessingDialog();
                            }

                            @Override
                            public void onSuccess(MerchantResponse merchantResponse) {
                                // The result is sized through ListUtils.size, and a size of zero
                                // sends the view to the empty page instead of handing it an empty
                                // list; for example, three merchants reach provideMerchantInfo and
                                // zero reach showEmptyPage.
                                if (ListUtils.size(merchantResponse.result) > 0) {
                                    getView().provideMerchantInfo(merchantResponse.result);
                                } else {
                                    getView().showEmptyPage();
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                // The base handling in ApiSubscriber runs first, and then a
                                // transport error and a server failure both end on the same error
                                // page.
                                super.onError(msg);
                                getView().showErrorPage();
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                super.onFailure(code, msg);
                                getView().showErrorPage();
                            }
                        }));
    }

    public void updateMerchant(String merchant_id) {
        getView().processingDialog();
        addSubscription(
                ParentsApi.updateMerchant(
                        new MerchantParams.Builder()
                                .parentId(UserSession.getParentId())
                                .buildWithMerchantId(merchant_id))
                        .subscribe(new ApiSubscriber<UpdateMerchantResponse>() {
                            @Override
                            public void onFinish() {
                                super.onFinish();
                                getView().dismissProcessingDialog();
                            }

                            @Override
                            public void onSuccess(UpdateMerchantResponse updateMerchantResponse) {
                                // Only a response with status true notifies the view. A false
                                // status, an error or a failure changes nothing on screen beyond
                                // closing the dialog, because onError and onFailure only call the
                                // base handling.
                                if (updateMerchantResponse.status) {
                                    getView().updateMerchantSucess();
                                }
                            }

                            @Override
                            public void onError(String msg) {
                                super.onError(msg);
                            }

                            @Override
                            public void onFailure(String code, String msg) {
                                super.onFailure(code, msg);
                            }
                        }));
    }
}
