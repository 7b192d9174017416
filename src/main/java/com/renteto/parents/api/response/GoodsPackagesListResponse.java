/*
 * Carries one page of course packages together with the cart's item count. Each DataBean is a
 * package with its price strings, purchase and cart flags, dates and sub_goods. Each SubGoodsBean
 * is a course inside the package: it repeats a package id, name and price alongside its own
 * schedule, flags, teacher and campus data. All values are strings except shiopping_cart_num and
 * itemType.
 */
package com.renteto.parents.api.response;

import java.util.List;

/**
 * 文件描述：商品套餐数据
 */

public class GoodsPackagesListResponse extends BaseResponse {

    public ResultBean result;

    public static class ResultBean {
        /**
         * An int, while total and total_page beside it are strings.
         */
        public int shiopping_cart_num; // 购物车商品数量
        public String total;
        public String total_page;
        public List<DataBean> data;

        public static class DataBean {
            public String package_id;
            public String mall_price;
            public String mall_cost;
            public String is_buy;
            public String is_shiopping_cart;
            public String cost;
            public String discount_money;
            public String payment_price;
            public String package_name;
            public String total;
            public String start_date;
            public String end_date;

            public List<SubGoodsBean> sub_goods;

            public static class SubGoodsBean {
                public String goods_id;
                public String goods_name;
                public String package_id;
                public String package_name;
                public String package_price;
                public String total;
                public String cost;
                public String mall_cost;
                public String start_date;
                public String end_date;
                public String is_shelf;
                public String is_status;
                public String address;
                public String goods_week;
                public String is_enforce;
                public String is_transfer;
                public String is_audition;
                public String is_full_class;
                public String saled;
                public String is_overdue;
                public String nearest;
                public String open_date;
                public String books_sum;
                public String mall_price;
                public String payment_price;
                public String is_buy;
                public String discount_money;
                public String type;
                public String is_shiopping_cart;
                public String retreat_rule;

                public String teacher_name;
                public String teacher_photo;
                public String campus_name;
                public String districtinfo;

                /**
                 * The only non-string member of SubGoodsBean. It is not set anywhere in this
                 * class, so it stays 0 until other code assigns it.
                 */
                public int itemType;

            }
        }
    }
}
