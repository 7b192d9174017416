/*
 * Builds an order request from shopping cart ids, parent and student ids, price, discount, plan
 * and coupon data. All fields are public, so they can be read or set without the builder, and each
 * builder setter overwrites one field of the shared instance.
 */
package com.renteto.parents.api.params;

import java.util.List;

public class GoodsOrderListParams extends BaseParams {
    public List<String> shopping_cart_ids;//购物车ID
    public String parent_id;
    public String student_id;
    public String price;
    public String discount_gids;
    public String plan;
    public String plan_ladder_id;
    public String is_coupon;
    public List<String> coupon_id;

    public static class Builder implements BaseBuilder<GoodsOrderListParams> {
        private final GoodsOrderListParams params = new GoodsOrderListParams();


        /**
         * Stores the caller's list reference, so entries added to that list later also appear
         * here.
         */
        public Builder shopping_cart_ids(List<String> shopping_cart_ids) {
            params.shopping_cart_ids = shopping_cart_ids;
            return this;
        }

        public Builder parentId(String parent_id) {
            params.parent_id = parent_id;
            return this;
        }

        /**
         * Takes a list of coupon ids and keeps it as passed. is_coupon is a separate string set
         * through isCoupon, and neither setter checks it against the other.
         */
        public Builder couponId(List<String> coupon_id) {
            params.coupon_id = coupon_id;
            return this;
        }

        public Builder isCoupon(String is_coupon) {
            params.is_coupon = is_coupon;
            return this;
        }

        public Builder plan_ladder_id(String plan_ladder_id) {
            params.plan_ladder_id = plan_ladder_id;
            return this;
        }

        public Builder discount_gids(String discount_gids) {
            params.discount_gids = discount_gids;
            return this;
        }

        public Builder studentId(String student_id) {
            params.student_id = student_id;
            return this;
        }

        public Builder plan(String plan) {

            params.plan = plan;
            return this;
        }

        public Builder price(String price) {
            params.price = price;
            return this;
        }


        /**
         * Returns the same shared instance each time, so calling build twice gives one object.
         */
        public GoodsOrderListParams build() {
            return params;
        }

        @Override
        public GoodsOrderListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
