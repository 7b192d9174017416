/*
 * Models an order's details: result.data holds status as an int (0 if never set), trade, payment
 * and timing strings, and a sub_goods list. Each SubGoodsBean describes one bought item with its
 * hours, campus, course id, name, photo, amounts, student name and count, all as strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class OtoOrderDetailsResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public DataBean data;

        public static class DataBean {
            public List<SubGoodsBean> sub_goods;
            public int status;
            public String cancel_type;
            public String modified;
            public String trade_no;
            public String created;
            public String pay_type;

            public static class SubGoodsBean {
                public String buy_class_hour;
                public String campus_name;
                public String courses_id;
                public String name;
                public String photo;
                public String real_amount;
                public String student_name;
                public String student_num;
                public String unit_price;
            }
        }
    }
}
