/*
 * Response type for a paged list of Teacher entries.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class TeachersResponse extends BaseResponse {

    public Result result;

    public static class Result {
        /**
         * total and total_page are ints that default to 0; each Teacher's label and goods_label
         * are String lists.
         */
        public int total;
        public int total_page;
        public List<Teacher> data;

        public static class Teacher {
            public String photo;
            public List<String> label;
            public String is_excellent;
            public String comment_score;
            public String excellent_sort;
            public String nickname;
            public String sex;
            public String intro;
            public String id;
            public String comment_sum;
            public List<String> goods_label;
            public String campus_name;
            public String member_id;
            public String realname;
            public String seniority;
        }
    }
}
