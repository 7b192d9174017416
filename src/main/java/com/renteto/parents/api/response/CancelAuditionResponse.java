package com.renteto.parents.api.response;

/**
 * Declares nothing beyond the inherited status, code and messages.
 */
public class CancelAuditionResponse extends BaseResponse {
}
