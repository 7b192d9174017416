package com.renteto.parents.api.response;

/**
 * Empty subclass; only the BaseResponse fields carry the outcome.
 */
public class FindParentPwdResponse extends BaseResponse {
}
