/*
 * Its result carries a single int, audition, beside the BaseResponse fields.
 */
package com.renteto.parents.api.response;

public class HomeNoticeResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public int audition;
    }
}
