package com.renteto.parents.api.response;

/**
 * Declares nothing; callers read only the inherited status and messages.
 */
public class IXiaoWorkResponse extends BaseResponse {
}
