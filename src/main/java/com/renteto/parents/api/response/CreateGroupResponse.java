package com.renteto.parents.api.response;

public class CreateGroupResponse extends BaseResponse {
}
