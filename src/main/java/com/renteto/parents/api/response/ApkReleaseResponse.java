package com.renteto.parents.api.response;

public class ApkReleaseResponse extends BaseResponse {
}
