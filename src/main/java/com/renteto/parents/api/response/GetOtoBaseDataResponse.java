/*
 * Holds base data for one-to-one courses: a tree of grades, in which each Grade lists its children
 * in sub, and a list of teaching-mode strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

/**
 * 获取一对一基础数据
 */

public class GetOtoBaseDataResponse extends BaseResponse {
    public Result result;

    public static class Result {


        public List<Grade> grade;
        public List<String> oto_teaching_mode;

        public static class Grade {
            public String id;
            public String grade_name;
            public String pid;
            public List<Grade> sub;
        }


    }
}
