/*
 * Declares nothing; only the inherited status, code and messages are used.
 */
package com.renteto.parents.api.response;

public class DeleteOrderResponse extends BaseResponse {
}
