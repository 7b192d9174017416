package com.renteto.parents.api.response;

/**
 * Empty subclass relying on the inherited status, code and messages.
 */
public class EditMyAcquaintancesResponse extends BaseResponse {
}
