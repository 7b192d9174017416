/*
 * Reports a successful share to the server and tells the user, using the student and goods ids
 * that the IFrameWebView supplies. Besides direct calls to submitShare, the report is also sent
 * whenever a WxLoginEvent arrives while a view is attached.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.ShareSuccessParams;
import com.renteto.parents.api.response.BaseResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.bus.event.WxLoginEvent;
import com.renteto.parents.x.ui.homepage.view.IFrameWebView;
import com.renteto.parents.x.utils.rx.ActionSubscriber;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class SharePresenter extends BasePresenter<IFrameWebView>{

    @Override
    protected void onViewAttached() {
        // Registered through addSubscription, like the share requests. Each WxLoginEvent arrives
        // as Object and is cast.
        addSubscription(RxBus.observe(WxLoginEvent.class)
                .subscribe(new ActionSubscriber(){
                    @Override
                    public void onNext(Object o) {
                        handleWxLogin((WxLoginEvent) o);
                    }

                    public void handleWxLogin(WxLoginEvent event) {
                        // The attachment check keeps submitShare from calling getView when no view
                        // is present.
                        if (isViewAttached())submitShare();
                    }
                }));
    }


    public void submitShare() {
        getView().processingDialog();
        // Both ids are read from the view when the call is made, so a view must be attached.
        addSubscription(ParentsApi.reportShareSuccess(new ShareSuccessParams.Builder()
                .student_id(getView().providerStudent())
                .goods_id(getView().providerGoods())
                .build())
                .subscribe(new ApiSubscriber<BaseResponse>(){
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        getView().dismissProcessingDialog();
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        // Shows a fixed success text. Failures and errors show nothing, apart from
                        // onFinish dismissing the dialog.
                        getView().toastMsg("分享成功");
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                    }

                    @Override
                    public void onError(String msg) {
                    }
                }));
    }
}
