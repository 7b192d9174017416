/*
 * Screen told, through one flag, its invoice status.
 */
package com.renteto.parents.x.invoice.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface MyInvoicesView extends BaseView {
    void refreshInvoiceStatus(boolean haveNotInvoiced);
}
