/*
 * Holds a user's name, phone, avatar and user_type string, which is "1" for a parent and "2" for a
 * teacher.
 */
package com.renteto.parents.api.response;

/**
 * 获取用户信息
 */

public class GetUserInfoResponse extends BaseResponse {


    public ResultBean result;

    public static class ResultBean {
        /**
         * user_type : 1   1.家长，2.老师
         */

        public String name;
        public String phone;
        public String avatar;
        public String user_type;
    }
}
