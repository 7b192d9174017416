/*
 * Models a page of a parent's comments: result.data is the list and total an int count. Each
 * ParentComment holds names, the evaluation text, an is_anonymous flag and three score fields, all
 * strings, so scores need parsing before any arithmetic.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class ParentCommentsResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<ParentComment> data;
        public int total;

        public static class ParentComment {
            public String campus_name;
            public String class_effect_score;
            public String curriculum_evaluation;
            public String goods_name;
            public String id;
            public String is_anonymous;
            public String service_attitude_score;
            public String teacher_name;
            public String teaching_environment_score;
        }
    }
}
