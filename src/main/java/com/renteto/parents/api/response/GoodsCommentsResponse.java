/*
 * Carries a page of course comments plus summary ratings: good, middle and bad shares, three
 * category scores and their overall score, all as strings, followed by the comment list.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class GoodsCommentsResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public String total;
        public String total_page;
        /**
         * The trailing sample values are percentages across the three shares: 94.51 + 0 + 5.49 =
         * 100.
         */
        public String good_comment;//94.51
        public String middle_comment;//0;
        public String bad;//5.49;
        public String teaching_environment_score;//9.6;
        public String class_effect_score;//9.5;
        public String service_attitude_score;//9.7;
        public String comment_score_sum;//9.6;
        public String comment_parent_num;//1
        public List<GoodsComment> data;

        public static class GoodsComment {
            public String employees_name;
            public String phone;
            public String avatar;
            public String curriculum_evaluation;
            public String modified;
            public String comment_score;
            public String service_evaluation;
            public String goods_name;

        }
    }
}
