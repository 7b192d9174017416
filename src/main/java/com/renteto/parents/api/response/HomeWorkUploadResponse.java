package com.renteto.parents.api.response;

/**
 * No payload; the upload outcome is in the BaseResponse status and code.
 */
public class HomeWorkUploadResponse extends BaseResponse {
}
