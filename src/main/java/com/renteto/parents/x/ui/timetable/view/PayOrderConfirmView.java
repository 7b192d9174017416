package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.api.response.GetPayMethodResponse;
import com.renteto.parents.api.response.OrderPaymentResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface PayOrderConfirmView extends BaseView {

    void provideSerialNumber(String serialNumber);

    void codePayParams(String s);

    void provideWeChatParams(OrderPaymentResponse.ResultBean.DataBean data);


    /**
     * The Alipay SDK's "resultStatus" and "result" entries, both as strings.
     */
    void aLiPayResult(String resultStatus, String result);

    void aliPayError();

    void payMethod(GetPayMethodResponse.PayMethod payMethod);

    void displayPayError(String error);

    /**
     * false means the payment is not completed yet.
     */
    void refreshOrderPayStatus(boolean isPayCompleted);

    void refreshOrderPayStatusErr();

    void displayPayOrder(AddOrderResponse orderResponseData);

    /**
     * freePay is an int value, not a boolean.
     */
    void intentEvent(int freePay);

    void checkPayStatus();

    /**
     * Separate from the payment error callbacks above.
     */
    void displayErrorPage();
}
