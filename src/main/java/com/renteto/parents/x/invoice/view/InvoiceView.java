package com.renteto.parents.x.invoice.view;

import com.renteto.parents.api.response.LastInvoicedInformationResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

/**
 * Invoice form: prefilled from the last invoice, and told the new invoice id and amount.
 */
public interface InvoiceView extends BaseView {
    void fillLastInvoicedInformation(LastInvoicedInformationResponse response);

    void setSuccessResult(String invoiceId, String amount);
}
