/*
 * Holds two payment-method settings, one per payment service, as strings.
 */
package com.renteto.parents.api.response;

public class GetPayMethodResponse extends BaseResponse {
    public PayMethod result;

    public static class PayMethod {
        public String ali_pay;
        public String wx_pay;
    }
}
