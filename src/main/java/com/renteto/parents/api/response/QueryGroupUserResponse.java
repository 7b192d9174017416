package com.renteto.parents.api.response;

public class QueryGroupUserResponse extends BaseResponse {
}
