package com.renteto.parents.api.response;

/**
 * Here result is a plain string rather than a nested object.
 */
public class EditParentResponse extends BaseResponse {
    public String result;
}
