/*
 * Answer whose result holds a list of course entries, each with its course name and goods,
 * merchant, order, sub-order and student identifiers, all as strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class StudentCourseResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<CourseDetail> data;

        public static class CourseDetail {
            public String course_name;
            public String goods_id;
            /**
             * Kept as a string rather than a boolean, so readers compare its text.
             */
            public String is_allow_comment;
            public String merchant_id;
            public String order_id;
            public String student_id;
            public String sub_order_id;
        }
    }
}
