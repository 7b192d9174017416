/*
 * Models a list of invoice records under result.data, each a flat set of strings for amount, date,
 * id, status and type.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class InvoiceRecordsResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<InvoiceRecord> data;

        public static class InvoiceRecord {
            public String amount;
            public String invoice_date;
            public String invoice_id;
            public String status;
            public String type;
        }
    }
}
