/*
 * Backs the invoice detail screen. It loads one record's detail, checks an invoice and email pair
 * before a resend, and closes the screen when a matching HostEvent arrives on RxBus. Each request
 * is registered through addSubscription, and only the callbacks overridden here change the view;
 * other outcomes use ApiSubscriber's own handling.
 */
package com.renteto.parents.x.invoice.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.InvoiceDetailParams;
import com.renteto.parents.api.params.VerifyInvoiceParams;
import com.renteto.parents.api.response.InvoiceDetailResponse;
import com.renteto.parents.api.response.VerifyInvoiceValidResponse;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.event.model.HostEvent;
import com.renteto.parents.x.invoice.view.InvoiceDetailView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import rx.functions.Action1;

public class InvoiceDetailPresenter extends BasePresenter<InvoiceDetailView> {
    /**
     * Subscribes when a view attaches. An event whose host equals the view's host finishes the
     * hosting activity, and the isViewAttached check keeps getView from being used when no view is
     * attached.
     */
    @Override
    protected void onViewAttached() {
        addSubscription(RxBus.observe(HostEvent.class).subscribe(new Action1<HostEvent>() {
            @Override
            public void call(HostEvent hostEvent) {
                onHostEvent(hostEvent);
            }

            public void onHostEvent(final HostEvent event){
                if (isViewAttached()&&getView().host().equals(event.host)){
                    getView().visitActivity().finish();
                }
            }
        }));
    }

    public void verifyInvoiceEmail(String invoiceId, String email) {
        getView().processingDialog();
        // Unlike ReInvoicePresenter, this request sets no is_send_email flag.
        addSubscription(ParentsApi.verifyInvoice(new VerifyInvoiceParams.Builder()
                .invoiceId(invoiceId)
                .email(email)
                .build()).subscribe(new ApiSubscriber<VerifyInvoiceValidResponse>() {
            @Override
            public void onSuccess(VerifyInvoiceValidResponse data) {
                // Only this exact response code opens the restrict dialog, which receives the
                // whole response. Any other successful code goes straight to the resend step.
                if ("API_FINANCE_306".equals(data.code)) {
                    getView().showRestrictDialog(data);
                } else {
                    getView().reSendEmail();
                }
            }

            @Override
            public void onServerError(String code, VerifyInvoiceValidResponse err) {
                super.onServerError(code, err);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
            }
        }));
    }

    public void loadDetail(String recordId) {
        getView().processingDialog();
        // The parent id here comes from UserSession, not from InvoiceUtils as in the other invoice
        // requests.
        addSubscription(ParentsApi.getInvoiceDetail(new InvoiceDetailParams.Builder()
                .parentId(UserSession.getParentId())
                .recordId(recordId)
                .build()).subscribe(new ApiSubscriber<InvoiceDetailResponse>() {
            @Override
            public void onSuccess(InvoiceDetailResponse data) {
                getView().fillDetail(data.result);
            }
        }));
    }
}
