/*
 * Response type whose result holds one String code.
 */
package com.renteto.parents.api.response;

public class VerificationCodeResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public String code;
    }
}
