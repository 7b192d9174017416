/*
 * Response type whose result holds one String msg.
 */
package com.renteto.parents.api.response;

public class VerifyInvoiceValidResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {
        public String msg;
    }
}
