/*
 * Builds a discount-list request from a student id, a list of goods ids and a price string.
 */
package com.renteto.parents.api.params;

import java.util.List;

public class GetDiscountsListParams extends BaseParams {
    private String student_id;
    private List<String> goods_ids;
    private String price;

    public static class Builder implements BaseBuilder<GetDiscountsListParams> {

        /**
         * Package-private rather than final, but still one instance per builder, shared by every
         * setter and build call.
         */
        GetDiscountsListParams params = new GetDiscountsListParams();

        public GetDiscountsListParams.Builder price(String price) {
            params.price = price;
            return this;
        }

        public GetDiscountsListParams.Builder studentId(String studentId) {
            params.student_id = studentId;
            return this;
        }

        /**
         * Keeps the caller's list reference, so changes made to that list after this call show up
         * in the params.
         */
        public GetDiscountsListParams.Builder goodsIds(List<String> goodsIds) {
            params.goods_ids = goodsIds;
            return this;
        }

        public GetDiscountsListParams build() {
            return params;
        }

        @Override
        public GetDiscountsListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
