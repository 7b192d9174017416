/*
 * Response type whose result is a single boolean, defaulting to false.
 */
package com.renteto.parents.api.response;

public class UpdateMerchantResponse extends BaseResponse {
    public boolean result;
}
