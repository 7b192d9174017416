/*
 * Response type for an order summary. Its result holds order-level price Strings, two lists of
 * plain Strings, and a list of DataBean entries, each with its own list of SubGoodsBean. Amounts
 * are kept as Strings, so callers must parse them before doing arithmetic.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class SubOrderListResponse extends BaseResponse {

    public ResultBean result;

    /**
     * The closing braces put DataBean inside ResultBean, not beside it, despite the indentation,
     * so its full name is ResultBean.DataBean.
     */
    public static class ResultBean {
        public String order_original_price;
        public String order_discount_price;
        public String order_actual_price;
        public String order_books_price;
        public String max_number;
        public List<DataBean> data;
        public List<String> overdue_goods;
        public List<String> repeat_course;

    /**
     * Nested inside ResultBean, so code outside this file refers to it as
     * SubOrderListResponse.ResultBean.DataBean.
     */
    public static class DataBean {
        public String id;
        public String is_overdue;
        public String package_id;
        public String package_name;
        public String discount_plans_id;
        public String discount_plans_name;
        public String discount_money;
        public String type;
        public String start_date;
        public String end_date;
        public String payment_price;
        public String old_mall_cost;
        public String mall_price;
        public String cost;
        public String total;
        public String books_money_sum;  //书的总价
        public String modified;
        public String mall_cost;
        public List<SubGoodsBean> sub_goods;

        /**
         * Repeats several DataBean and order-level names (package_id, payment_price,
         * order_actual_price and others) alongside per-item data. Mixed field types mean that
         * unset ints and floats default to 0, booleans to false, and Strings to null.
         */
        public static class SubGoodsBean {
            public String is_status;               //报名的小课的状态
            public String open_date;               //小课的开班时间
            public String type;
            public String id;
            public String goods_name;
            public String total;
            public String start_date;
            public String nearest;
            public String goods_id;
            public String cost;
            public String end_date;
            public String discount_money;
            public String goods_week;
            public String retreat_rule;
            public String campus_id;
            public String child_id;
            public String books_sum;//书的数量
            public String is_audition;
            public String is_overdue;
            public String is_enforce;
            public int coupon_count;//优惠券数量
            /**
             * Unlike most money fields here, this is a float and reads as 0.0 when never set.
             */
            public float coupon_money;
            public String pay_amount;
            public float discount;
            public String reduce_money;
            public String is_shelf;
            public String discount_num;
            public String discount_rule_type;
            public String plan_id;
            public String address;
            public String max_money;
            /**
             * Defaults to false; no code shown here sets it.
             */
            public boolean haveCoupon;
            public String is_new_old_student;
            public String teacher_name;
            public String teacher_photo;
            public String child_name;
            public String campus_name;
            public String sex;
            public String birthday;
            public String package_id;
            public String package_name;
            public String package_price;
            public String discount_plans_id;
            public String discount_plans_name;
            public String payment_price;
            public String mall_cost;
            public String old_mall_cost;
            public String jiaofeijine;
            public String order_original_price;
            public String order_books_price;
            public String order_discount_price;
            public String order_actual_price;
            public String saled;
            public String is_default;
            /**
             * An int, so it defaults to 0 when never set.
             */
            public int itemType;
            public String relation;
            public String avatar;
            public String is_transfer;
        }
    }
}
}
