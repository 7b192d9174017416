/*
 * Screen callbacks: a successful result's invoice id and coin total, and a resent email.
 */
package com.renteto.parents.x.invoice.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface ReInvoiceView extends BaseView {
    void setSuccessResult(String invoiceId, String totalCoins);

    void reSendEmailSuccess();
}
