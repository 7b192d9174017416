/*
 * Carries an order's priced goods list. Four price strings cover the whole order: course total,
 * discounted total, books fee and discount. Then come entries that each group one or more
 * sub-goods under an id, a type and a time. Each SubGoodsBean repeats a course's dates, prices and
 * rule flags. books_sum arrives as a double and is_overdue as an int, while the other values stay
 * strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class GoodsOrderListResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {

        public String order_original_price; //课程总价
        public String order_actual_price; //课程折后总金额
        public String order_books_price; //教材费
        public String order_discount_price; //优惠金额

        public List<DataBean> data;

        public static class DataBean {
            public String id; //详情的id
            public String type; //是否是套餐
            public String modified; //时间
            public List<SubGoodsBean> sub_goods;

            public static class SubGoodsBean {
                /**
                 * id : 1637
                 * goods_id : 1542
                 * goods_name : 【打包】音乐FM进阶（秋季作业）
                 * books_sum : 0.00
                 * is_status : 1
                 * is_enforce : 0
                 * is_transfer : 0
                 * is_audition : 0
                 * nearest :
                 * open_date : 2017-10-09
                 * start_date : 2017-10-09
                 * end_date : 2017-12-11
                 * total : 10.00
                 * mall_cost : 8.00
                 * cost : 8.00
                 * saled : 1
                 * is_overdue:1,//是否过期
                 * type:1,//商品的类型 1课程， 2一对一
                 * is_shelf:1订单列表项是否上下架
                 */

                public String id;
                public String goods_id;
                public String goods_name;
                /**
                 * A double, so the sample 0.00 becomes 0.0 and needs no parsing, unlike total and
                 * cost.
                 */
                public double books_sum;
                public String is_status;
                public String is_enforce;
                public String is_transfer;
                public String is_audition;
                public String address;
                public String nearest;
                public String open_date;
                public String start_date;
                public String end_date;
                /**
                 * In the sample, total 10.00 is above mall_cost 8.00 by 2.00, while cost equals
                 * mall_cost.
                 */
                public String total;
                public String mall_cost;
                public String cost;
                public String saled;
                /**
                 * Held as an int, so it is compared numerically, unlike string flags such as
                 * is_shelf.
                 */
                public int is_overdue;
                public String type;
                public String is_shelf;
                public String teacher_photo;
                public String retreat_rule;
            }
        }
    }
}
