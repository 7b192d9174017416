package com.renteto.parents.api.response;

import com.renteto.parents.api.dao.GroupMember;

import java.util.List;

/**
 * The members of a chat group and the user who created it.
 */
public class QueryGroupUserResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public String creator_id;
        public List<GroupMember> users;
    }
}
