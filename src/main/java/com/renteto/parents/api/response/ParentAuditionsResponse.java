/*
 * Lists auditions under result.data. Each Audition holds its date, time, campus, goods id and
 * name, its own id and a status, all as strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class ParentAuditionsResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<Audition> data;

        public static class Audition {
            public String audition_date;
            public String audition_time;
            public String campus_name;
            public String goods_id;
            public String goods_name;
            public String id;
            public String status;
        }
    }
}
