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
     * status and propmt both arrive as strings.
     */
    void aLiPayResult(String status, String propmt);

    void aliPayError();

    void payMethod(GetPayMethodResponse.PayMethod payMethod);

    void getpayMentError(String error);

    /**
     * false means the payment is not completed yet.
     */
    void refreshOrderPayStatus(boolean isPayCompleted);

    void refreshOrderPayStatusErr();

    void getPayOrderConfirm(AddOrderResponse orderResponseData);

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
