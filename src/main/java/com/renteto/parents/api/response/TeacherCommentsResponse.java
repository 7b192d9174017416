/*
 * Response type for a page of teacher comment records: a total and page_size count plus a list of
 * TeacherComment entries made of flat fields.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class TeacherCommentsResponse extends BaseResponse {

    public Result result;

    public static class Result {
        /**
         * Both counts are ints and read as 0 if never set.
         */
        public int total;
        public int page_size;
        public List<TeacherComment> data;

        public static class TeacherComment {
            public String teacher_photo;
            public String is_delete;
            public String is_usable;
            public String creator_id;
            public String created;
            public String modifier_id;
            public String modified;
            /**
             * The only numeric field in TeacherComment; every other field is a String.
             */
            public float score;
            public String student_id;
            public String merchant_id;
            public String campus_id;
            public String parent_id;
            public String lesson_id;
            public String teacher_name;
            public String order_id;
            public String goods_id;
            public String goods_name;

            public String teacher_id;
            public String student_phonto;
            public String parent_name;
            public String student_name;
            public String class_remark;
            public String campus_name;
            public String class_performance;
            public String class_evaluation;
            public String score_title;
            public String comment_advantage;
            public String comment_shortcoming;

        }
    }
}
