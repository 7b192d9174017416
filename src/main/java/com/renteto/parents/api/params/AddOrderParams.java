/*
 * Gathers the fields of an order submission through Builder, with coupon ids and shopping cart ids
 * held as lists. Builder writes into the one instance it owns, and build or buildWithMerchantId
 * hands that instance out, so the result is only final once no more setters are called.
 */
package com.renteto.parents.api.params;

import java.util.List;

public class AddOrderParams extends BaseParams {
    private String parent_id;
    private String student_id;
    private String student_name;
    private String type;
    private String order_submit_type;
    private String is_coupon;
    /**
     * The list is stored as given, not copied; changes to the caller's list after couponId show
     * through this field.
     */
    private List<String> coupon_id;
    private String autograph_img_url;
    private String real_amount;
    /**
     * Also kept by reference, like coupon_id.
     */
    private List<String> shopping_cart_ids;
    private String plan_ladder_id;
    private String plan;
    private String discount_gids;
    /**
     * These fields have no getters. A field-reading serializer such as Gson names each JSON key
     * after its field and, by default, leaves null fields out.
     */
    private String price;

    public static class Builder implements BaseBuilder<AddOrderParams> {
        /**
         * Fields stay null until they are set; the builder itself requires none of them.
         */
        private final AddOrderParams params = new AddOrderParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder studentId(String studentId) {
            params.student_id = studentId;
            return this;
        }

        public Builder studentName(String studentName) {
            params.student_name = studentName;
            return this;
        }

        public Builder type(String type) {
            params.type = type;
            return this;
        }

        public Builder orderSubmitType(String orderSubmitType) {
            params.order_submit_type = orderSubmitType;
            return this;
        }

        public Builder isCoupon(String isCoupon) {
            params.is_coupon = isCoupon;
            return this;
        }

        public Builder couponId(List<String> couponId) {
            params.coupon_id = couponId;
            return this;
        }

        public Builder autograph_img_url(String autographImgUrl) {
            params.autograph_img_url = autographImgUrl;
            return this;
        }

        public Builder realAmount(String realAmount) {
            params.real_amount = realAmount;
            return this;
        }

        public Builder shopping_cart_ids(List<String> shoppingCartIds) {
            params.shopping_cart_ids = shoppingCartIds;
            return this;
        }

        public Builder plan_ladder_id(String planLadderId) {
            params.plan_ladder_id = planLadderId;
            return this;
        }

        public Builder plan(String plan) {
            params.plan = plan;
            return this;
        }

        public Builder discount_gids(String discountGids) {
            params.discount_gids = discountGids;
            return this;
        }

        public Builder price(String price) {
            params.price = price;
            return this;
        }

        public AddOrderParams build() {
            return params;
        }

        /**
         * Sets the merchant_id defined in the parent class and returns the instance, otherwise the
         * same as build.
         */
        @Override
        public AddOrderParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
