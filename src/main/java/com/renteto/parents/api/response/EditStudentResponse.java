package com.renteto.parents.api.response;

/**
 * No result field; success is read from the inherited status.
 */
public class EditStudentResponse extends BaseResponse {
}
