/*
 * No result field; only the BaseResponse status and messages are returned.
 */
package com.renteto.parents.api.response;

public class AuditionResponse extends BaseResponse {
}
