/*
 * Carries its payload as a single string in result, beside the BaseResponse fields.
 */
package com.renteto.parents.api.response;

public class CheckPayStatusResponse extends BaseResponse {
    public String result;
}
