/*
 * Holds a list of teachers, each with campus, id, photo, real name, seniority, sex, subject and a
 * list of label strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class ExcellentTeacherResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<ExcellentTeacher> data;

        public static class ExcellentTeacher {
            public String campus_name;
            public String id;
            public List<String> label;
            public String photo;
            public String realname;
            public String seniority;
            public String sex;
            public String subject_name;
        }
    }
}
