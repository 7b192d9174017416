/*
 * Holds the two ids for a course plan request, set together by setData on the builder's single
 * instance.
 */
package com.renteto.parents.api.params;

/** The live lessons of one course (goods_id) for a child (student_id). */
public class LookCoursePlanParams extends BaseParams {
    private String goods_id;
    private String student_id;

    public static class Builder implements BaseBuilder<LookCoursePlanParams> {
        private final LookCoursePlanParams params = new LookCoursePlanParams();

        /**
         * Sets both ids in one call; calling it again replaces both, and null arguments are stored
         * as null.
         */
        public Builder setData(String goodsId, String studentId) {
            params.goods_id = goodsId;
            params.student_id = studentId;
            return this;
        }

        public LookCoursePlanParams build() {
            return params;
        }

        @Override
        public LookCoursePlanParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
