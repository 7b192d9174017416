package com.renteto.parents.x.invoice.view;

import com.renteto.parents.api.response.InvoiceRecordsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

/**
 * Paged list of issued invoices; isRefresh replaces the list, otherwise the page is appended.
 */
public interface InvoiceRecordsView extends BaseRefreshableView {
    void fillInvoiceRecords(List<InvoiceRecordsResponse.Result.InvoiceRecord> invoiceRecords, boolean isRefresh);
}
