/*
 * Reply with no fields of its own beyond BaseResponse.
 */
package com.renteto.parents.api.response;

public class SendMessageResponse extends BaseResponse {
}
