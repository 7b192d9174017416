/*
 * Holds what a comment refers to: campus, goods, order, student and teacher ids and names, plus a
 * list of lessons with id, date and name.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class CommentGoodsDetailResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public String campus_id;
        public String campus_name;
        public String goods_id;
        public String goods_name;
        public List<LessonsBean> lessons;
        public String order_id;
        public String student_id;
        public String teacher_id;
        public String teacher_name;
        public String teacher_photo;

        public static class LessonsBean {
            public String lesson_id;
            public String lesson_date;
            public String lesson_name;
        }
    }
}
