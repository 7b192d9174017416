/*
 * Carries one campus_id, set through the Builder's campus_id method, which fills a single instance
 * returned by build, or by buildWithMerchantId with merchant_id set.
 */
package com.renteto.parents.api.params;

public class SignatureConfigParams extends BaseParams {
    private String campus_id;

    public static class Builder implements BaseBuilder<SignatureConfigParams> {
        private final SignatureConfigParams params = new SignatureConfigParams();

        public Builder campus_id(String campusId) {
            params.campus_id = campusId;
            return this;
        }

        public SignatureConfigParams build() {
            return params;
        }

        @Override
        public SignatureConfigParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
