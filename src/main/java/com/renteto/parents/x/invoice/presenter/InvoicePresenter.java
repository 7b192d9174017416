/*
 * Loads the parent's last invoicing details for the invoice form and submits a new invoice request
 * for the chosen courses. The first request shows no processing dialog and has empty error and
 * failure handlers, so only a success reaches the view. The submit request shows the dialog and
 * hands the returned invoice id and amount to the view.
 */
package com.renteto.parents.x.invoice.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.InvoiceParams;
import com.renteto.parents.api.params.LastInvoicedInformationParams;
import com.renteto.parents.api.response.InvoiceCoursesResponse;
import com.renteto.parents.api.response.InvoiceResponse;
import com.renteto.parents.api.response.LastInvoicedInformationResponse;
import com.renteto.parents.x.invoice.utils.InvoiceUtils;
import com.renteto.parents.x.invoice.view.InvoiceView;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

import java.util.ArrayList;

public class InvoicePresenter extends BasePresenter<InvoiceView> {

    public void loadLastInvoicedInformation() {
        addSubscription(ParentsApi.getLastInvoicedInformation(new LastInvoicedInformationParams.Builder()
                .parentId(InvoiceUtils.getParentId())
                .build()).subscribe(new ApiSubscriber<LastInvoicedInformationResponse>() {
            @Override
            public void onError(String msg) {

            }

            @Override
            public void onFailure(String code, String msg) {

            }

            @Override
            public void onSuccess(LastInvoicedInformationResponse data) {
                getView().fillLastInvoicedInformation(data);
            }
        }));
    }

    /**
     * All form values and the selected courses go into one InvoiceParams built here, and the
     * parent id is read from InvoiceUtils at call time. Only success is handled here, so other
     * outcomes use ApiSubscriber's defaults.
     */
    public void submitInvoice(String type, String studentId, String header, String phone, String email, ArrayList<InvoiceCoursesResponse.Result.InvoiceCourse> courses) {
        getView().processingDialog();
        addSubscription(ParentsApi.getInvoice(new InvoiceParams.Builder()
                .parentId(InvoiceUtils.getParentId())
                .platformId("YOUR_PLATFORM_ID")
                .studentId(studentId)
                .phone(phone)
                .email(email)
                .type(type)
                .header(header)
                .addCourses(courses)
                .markPerson()
                .build()).subscribe(new ApiSubscriber<InvoiceResponse>() {
            @Override
            public void onSuccess(InvoiceResponse data) {
                getView().setSuccessResult(data.result.invoice_id, data.result.amount);
            }
        }));
    }
}
