/*
 * Models one order's details: result holds the totals and trade fields, and campus_order groups
 * the order's items by campus. Each CampusOrderBean holds a list of SubOrderBean items. Amounts
 * and times are strings; only status and item_type are ints, so they default to 0 if never set.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class MyOrderDetailsResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public String all_total_amount;
        public String books_amount;
        public List<CampusOrderBean> campus_order;
        public String created;
        public String discount_amount;
        public String is_online;
        public String payment_method;
        public int status;
        public String sub_system_time;
        public String time_length;
        public String total_amount;
        public String trade_no;

        public static class CampusOrderBean {
            public String campus_id;
            public String campus_name;
            public List<SubOrderBean> sub_order;

            /**
             * Each item repeats campus_id and campus_name from its CampusOrderBean parent.
             */
            public static class SubOrderBean {
                public String campus_id;
                public String campus_name;
                public String goods_id;
                public String goods_name;
                public String is_click;
                public String is_click_msg;
                public int item_type;
                public String real_amount;
            }
        }
    }
}
