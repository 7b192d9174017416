/*
 * Its result carries only a status string, beside the BaseResponse fields.
 */
package com.renteto.parents.api.response;

public class EditApplyRefundResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public String status;
    }
}
