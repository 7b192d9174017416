package com.renteto.parents.api.response;

/**
 * Empty; the result of the cancellation is read from BaseResponse fields.
 */
public class CancelOrderResponse extends BaseResponse {
}
