/*
 * Holds a list of entries, each with amount, category, coupon and student fields, plus a numeric
 * status and a show flag.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class ActiveListResonse extends BaseResponse {
    public List<ResultBean> result;

    public static class ResultBean {
        public String amount;
        public String category_name;
        public String category_num;
        public String coupon_mode;
        public String coupon_name;
        public String effective_date;
        public boolean show;
        public int status;
        public String student_name;
        public String use_limit_amount;
    }
}
