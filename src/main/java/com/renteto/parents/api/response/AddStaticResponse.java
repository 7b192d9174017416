package com.renteto.parents.api.response;

/**
 * Declares nothing; success or error comes from the inherited status and code.
 */
public class AddStaticResponse extends BaseResponse {
}
