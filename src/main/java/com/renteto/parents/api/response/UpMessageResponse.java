/*
 * Response type that adds no fields to BaseResponse.
 */
package com.renteto.parents.api.response;

public class UpMessageResponse extends BaseResponse {
}
