/*
 * Holds the service number and status returned for a refund.
 */
package com.renteto.parents.api.response;

public class AddOrderRefundResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public String service_number;
        public String status;
    }
}
