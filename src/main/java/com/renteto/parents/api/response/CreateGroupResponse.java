package com.renteto.parents.api.response;

/**
 * The group just created, in the same form as an entry of the group list.
 */
public class CreateGroupResponse extends BaseResponse {
    public GroupListResponse.ResultBean result;
}
