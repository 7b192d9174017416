package com.renteto.parents.x.invoice.view;

import com.renteto.parents.api.response.InvoiceDetailResponse;
import com.renteto.parents.api.response.VerifyInvoiceValidResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

/**
 * One invoice: its detail, the re-send e-mail action and the restriction notice.
 */
public interface InvoiceDetailView extends BaseView {
    void fillDetail(InvoiceDetailResponse.Result detail);

    void showRestrictDialog(VerifyInvoiceValidResponse response);

    void reSendEmail();
}
