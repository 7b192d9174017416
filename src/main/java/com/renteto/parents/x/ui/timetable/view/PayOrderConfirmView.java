/*
 * Payment confirmation screen contract, covering the order to pay, the offered pay method, and
 * per-channel payment data: a serial number, a code-pay URL, WeChat parameters, or the Alipay
 * outcome. It also receives pay-status refreshes, error messages and the choice of the next
 * screen.
 */
package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.GetPayMethodResponse;
import com.renteto.parents.api.response.OrderPaymentResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface PayOrderConfirmView extends BaseView {

    void provideSerialNumber(String serialNumber);

    void codePayParams(String url);

    void provideWeChatParams(OrderPaymentResponse.ResultBean.DataBean data);


    /**
     * The Alipay SDK's "resultStatus" and "result" entries, both as strings.
     */
    void aLiPayResult(String resultStatus, String result);

    void aliPayError();

    void payMethod(GetPayMethodResponse.PayMethod payMethod);

    void displayPayError(String error);

    /**
     * isPayCompleted carries the queried pay state; a failed status query comes through
     * refreshOrderPayStatusErr instead.
     */
    void refreshOrderPayStatus(boolean isPayCompleted);

    void refreshOrderPayStatusErr();

    void displayPayOrder(AddOrderResponse orderResponseData);

    /**
     * nextScreen: 0 opens the order list, 1 the invoice records.
     */
    void intentEvent(int nextScreen);

    void checkPayStatus();

    void displayErrorPage();
}
