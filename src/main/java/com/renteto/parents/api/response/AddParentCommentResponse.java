package com.renteto.parents.api.response;

/**
 * Carries only the status, code and messages from BaseResponse, with no result.
 */
public class AddParentCommentResponse extends BaseResponse {
}
