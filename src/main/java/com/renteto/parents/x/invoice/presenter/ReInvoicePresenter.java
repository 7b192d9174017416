/*
 * Asks for an invoice to be emailed to an address through the same verify endpoint that
 * InvoiceDetailPresenter uses, this time with is_send_email set to "1". A success calls
 * reSendEmailSuccess on the view. Other outcomes fall to ApiSubscriber's own handling after the
 * processing dialog is shown.
 */
package com.renteto.parents.x.invoice.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.VerifyInvoiceParams;
import com.renteto.parents.api.response.VerifyInvoiceValidResponse;
import com.renteto.parents.x.invoice.view.ReInvoiceView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class ReInvoicePresenter extends BasePresenter<ReInvoiceView> {
    public void resendInvoiceEmail(String invoiceId, String email) {
        getView().processingDialog();
        addSubscription(ParentsApi.verifyInvoice(new VerifyInvoiceParams.Builder()
                .invoiceId(invoiceId)
                .email(email)
                .is_send_email("1")
                .build()).subscribe(new ApiSubscriber<VerifyInvoiceValidResponse>() {
            @Override
            public void onSuccess(VerifyInvoiceValidResponse data) {
                getView().reSendEmailSuccess();
            }
        }));
    }
}
