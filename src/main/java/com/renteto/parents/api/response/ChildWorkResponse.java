package com.renteto.parents.api.response;

import java.util.List;

public class ChildWorkResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<HomeWork> data;

        public static class HomeWork {
            public String comment;
            public String end_period;
            public String id;
            public String lesson;
            public String period;
            public String score;
            public String start_period;
            public String student_avatar;
            public String student_id;
            public String student_name;
        }
    }
}
