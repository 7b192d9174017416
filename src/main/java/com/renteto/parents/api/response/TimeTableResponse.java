/*
 * Response type for a list of timetable course entries, each a flat set of fields.
 */
package com.renteto.parents.api.response;

import java.io.Serializable;
import java.util.List;

public class TimeTableResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<TimeTableCourse> data;

        /**
         * Implementing Serializable lets an entry be stored wherever Java serialization is used,
         * such as an Android Intent extra or Bundle.
         */
        public static class TimeTableCourse implements Serializable {
            /**
             * The only int field; it reads 0 when unset.
             */
            public int lesson_over;
            public String student_id;
            public String name;
            public String address;
            public String campus_name;
            public String goods_id;
            public String goods_name;
            public String open_date;
            public String start_time;
            public String end_time;
            public String teacher_name;
            public String classroom_name;
            public String avatar;
        }
    }
}
