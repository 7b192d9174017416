/*
 * Answer whose result holds a single integer field, is_open_signatur.
 */
package com.renteto.parents.api.response;

public class SignatureConfigResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public int is_open_signatur;
    }
}
