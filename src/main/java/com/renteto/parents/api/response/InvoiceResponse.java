/*
 * Holds the invoice_id and amount returned under result, both as strings.
 */
package com.renteto.parents.api.response;

public class InvoiceResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public String invoice_id;
        public String amount;
    }
}
