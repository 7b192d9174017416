/*
 * Holds one set of invoicing details under result (student, title, email, amount and ids), all
 * kept as unparsed strings.
 */
package com.renteto.parents.api.response;

public class LastInvoicedInformationResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public String student_name;
        public String invoice_title;
        public String student_id;
        public String email;
        public String amount;
        public String invoice_id;
    }
}
