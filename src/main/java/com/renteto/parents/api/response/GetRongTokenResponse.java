/*
 * Carries a messaging token together with its user id and a code, all as strings.
 */
package com.renteto.parents.api.response;

/**
 * 获取融云token
 */

public class GetRongTokenResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public String token;
        public String userId;
        public String code;
    }
}
