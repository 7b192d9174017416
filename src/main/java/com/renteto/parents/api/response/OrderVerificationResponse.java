/*
 * Holds order check results: two string lists, repeat_course and overdue_goods, and max_number as
 * a string.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class OrderVerificationResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<String> repeat_course;
        public List<String> overdue_goods;
        public String max_number;
    }
}
