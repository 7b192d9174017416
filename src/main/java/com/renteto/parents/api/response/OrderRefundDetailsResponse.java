/*
 * Models refund details: result.data holds the total quit_amount and a sub_order list. Each item
 * has its own quit_amount, lesson count, name and id, all as strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class OrderRefundDetailsResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public DataBean data;

        public static class DataBean {
            public String quit_amount;
            public List<SubOrderBean> sub_order;

            public static class SubOrderBean {
                public String quit_amount;
                public String quit_lesson_num;
                public String sub_goods_name;
                public String sub_order_id;
            }
        }
    }
}
