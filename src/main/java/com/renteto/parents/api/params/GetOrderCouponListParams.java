/*
 * Builds a coupon query for an order, holding parent and student ids, a usable flag and two string
 * lists for total amounts and goods ids. Setters store values on one shared instance and return
 * the builder, and buildWithMerchantId adds the inherited merchant_id.
 */
package com.renteto.parents.api.params;

import java.util.List;

public class GetOrderCouponListParams extends BaseParams {
    private String parent_id;
    private String student_id;
    private String usable;
    private List<String> total_amount;
    private List<String> goods_ids;

    public static class Builder implements BaseBuilder<GetOrderCouponListParams> {
        GetOrderCouponListParams params = new GetOrderCouponListParams();

        public GetOrderCouponListParams.Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public GetOrderCouponListParams.Builder usable(String usable) {
            params.usable = usable;
            return this;
        }

        public GetOrderCouponListParams.Builder studentId(String studentId) {
            params.student_id = studentId;
            return this;
        }

        /**
         * Both list setters keep the caller's list itself, so later edits to that list change this
         * request.
         */
        public GetOrderCouponListParams.Builder totalAmount(List<String> totalAmount) {
            params.total_amount = totalAmount;
            return this;
        }


        public GetOrderCouponListParams.Builder goodsIds(List<String> goodsIds) {
            params.goods_ids = goodsIds;
            return this;
        }


        public GetOrderCouponListParams build() {
            return params;
        }

        @Override
        public GetOrderCouponListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }

    }


}
