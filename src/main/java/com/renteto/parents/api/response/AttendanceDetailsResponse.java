/*
 * Holds attendance records under result.data, each with a status, a lesson date and a lesson name,
 * all kept as strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class AttendanceDetailsResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<Attendance> data;

        public static class Attendance {
            public String attendance_status;
            public String lesson_date;
            public String lesson_name;
        }
    }
}
