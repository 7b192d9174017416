/*
 * Models cart contents in three levels: result lists campuses, each campus lists
 * SubGoodsMerchantBean groups in campus_sub_goods, and each group lists SubGoodsBean goods in
 * sub_goods. Price, discount and package fields appear at both the group level and the goods
 * level, all as strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class ShopCarDetailResponse extends BaseResponse {
    public List<ResultBean> result;

    public static class ResultBean {
        public String campus_id;
        public String campus_name;
        public List<SubGoodsMerchantBean> campus_sub_goods;

        public static class SubGoodsMerchantBean {
            public String books_money_sum;
            public String discount_money;
            public String discount_plans_id;
            public String discount_plans_name;
            public String id;
            public String is_overdue;
            public String original_price;
            public String package_id;
            public String package_name;
            public String package_price;
            public String payment_price;
            public List<SubGoodsBean> sub_goods;
            public String type;

            /**
             * Repeats the group's money and package fields for each item. isHead is the only
             * boolean and starts false unless set.
             */
            public static class SubGoodsBean {
                public String books_money_sum;
                public String goods_id;
                public String goods_name;
                public String discount_money;
                public String discount_plans_id;
                public String discount_plans_name;
                public String id;
                public String is_overdue;
                public boolean isHead;
                public String original_price;
                public String package_id;
                public String package_name;
                public String package_price;
                public String payment_price;
            }
        }
    }
}
