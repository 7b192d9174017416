/*
 * Response type for one teacher's detail record, held as flat fields in Result.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class TeacherDetailResponse extends BaseResponse {

    public Result result;

    public static class Result {
        public String employee_id;
        public String merchant_id;
        public String campus_id;
        /**
         * label and goods_label are lists of Strings, while counts such as student_total and
         * goods_total are plain Strings.
         */
        public List<String> label;
        public String realname;
        public String seniority;
        public String sex;
        public String photo;
        public String phone;
        public String intro;
        public String member_id;
        public String campus_name;
        public String merchant_name;
        public String teacher_id;
        public String category_merchant_level_ids;
        public String student_total;
        public String good_comment_rate;
        public List<String> goods_label;
        public String goods_total;
    }
}
