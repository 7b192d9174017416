/*
 * No payload; the outcome is in the BaseResponse status and code.
 */
package com.renteto.parents.api.response;

public class DissolveGroupResponse extends BaseResponse {
}
