/*
 * Requests the course filter lists for the parent and reports a single boolean to the view through
 * refreshInvoiceStatus, based on whether any campus factor came back. The processing dialog is
 * shown before the request.
 */
package com.renteto.parents.x.invoice.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.InvoiceCourseFilterParams;
import com.renteto.parents.api.response.InvoiceCourseFilterResponse;
import com.renteto.parents.x.invoice.utils.InvoiceUtils;
import com.renteto.parents.x.invoice.view.MyInvoicesView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class MyInvoicesPresenter extends BasePresenter<MyInvoicesView> {
    public void checkInvoiceStatus() {
        getView().processingDialog();
        addSubscription(ParentsApi.getInvoiceCourseFilter(new InvoiceCourseFilterParams.Builder()
                .parentId(InvoiceUtils.getParentId())
                .studentId("")
                .build()).subscribe(new ApiSubscriber<InvoiceCourseFilterResponse>() {
            @Override
            public void onSuccess(InvoiceCourseFilterResponse data) {
                // Only a successful response with a null or empty campus list reports false; a
                // non-empty list reports true.
                if (data.result.campus_factors != null && data.result.campus_factors.size() > 0) {
                    getView().refreshInvoiceStatus(true);
                } else {
                    getView().refreshInvoiceStatus(false);
                }
            }

            @Override
            public void onError(String msg) {
                // Errors and failures report true after ApiSubscriber's own handling, the same as
                // a non-empty campus list.
                super.onError(msg);
                getView().refreshInvoiceStatus(true);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                getView().refreshInvoiceStatus(true);
            }
        }));
    }
}
