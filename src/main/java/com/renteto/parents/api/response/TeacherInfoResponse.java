/*
 * Response type whose result wraps a list of TeacherBean entries, each holding six String fields.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class TeacherInfoResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {
        public List<TeacherBean> data;

        public static class TeacherBean {
            public String id;
            public String member_id;
            public String merchant_id;
            public String photo;
            public String realname;
            public String nickname;
        }
    }
}
