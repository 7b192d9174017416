package com.renteto.parents.api.response;

public class HomeAdResponse extends BaseResponse {
}
