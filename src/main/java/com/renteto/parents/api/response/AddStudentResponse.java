package com.renteto.parents.api.response;

/**
 * Empty subclass; the outcome is in status, code and the message fields.
 */
public class AddStudentResponse extends BaseResponse {
}
