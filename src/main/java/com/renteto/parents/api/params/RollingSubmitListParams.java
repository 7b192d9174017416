/*
 * Carries a course_id and a purchase_number, both strings, for a submit request. The Builder fills
 * one instance and returns it from build, or from buildWithMerchantId after setting merchant_id.
 */
package com.renteto.parents.api.params;

public class RollingSubmitListParams extends BaseParams {
    private String course_id;
    private String purchase_number;

    public static class Builder implements BaseBuilder<RollingSubmitListParams> {
        private final RollingSubmitListParams params = new RollingSubmitListParams();

        public Builder courseId(String courseId) {
            params.course_id = courseId;
            return this;
        }

        public Builder purchaseNumber(String purchaseNumber) {
            // The purchase number is not parsed or range-checked here.
            params.purchase_number = purchaseNumber;
            return this;
        }

        public RollingSubmitListParams build() {
            return params;
        }

        @Override
        public RollingSubmitListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
