/*
 * Builds a coupon list request from a parent id and a student id, set by chained calls on one
 * shared instance.
 */
package com.renteto.parents.api.params;

public class GetMyCouponListParams extends BaseParams {
    private String parent_id;
    private String student_id;

    public static class Builder implements BaseBuilder<GetMyCouponListParams> {
        private final GetMyCouponListParams params = new GetMyCouponListParams();


        /**
         * Returns the shared instance as is; merchant_id is left unchanged unless
         * buildWithMerchantId is used instead.
         */
        public GetMyCouponListParams build() {
            return params;
        }


        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder studentId(String studentId) {
            params.student_id = studentId;
            return this;
        }

        @Override
        public GetMyCouponListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
