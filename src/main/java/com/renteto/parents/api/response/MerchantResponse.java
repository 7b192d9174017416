/*
 * Reply whose result is a list of the Merchant type defined in LoginResponse.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class MerchantResponse extends BaseResponse {
    public List<LoginResponse.Result.Merchant> result;
}
