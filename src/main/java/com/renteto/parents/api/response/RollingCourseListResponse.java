/*
 * Models a page of courses: result.data lists RollingCourse entries with id, name, campus, price
 * and photo strings, and total is an int count.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class RollingCourseListResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<RollingCourse> data;
        public int total;

        public static class RollingCourse {
            public String course_id;
            public String course_name;
            public String campus_name;
            public String price;
            public String photo;
        }
    }
}
