/*
 * Builds parameters that carry a phone number beside the merchant id from BaseParams.
 */
package com.renteto.parents.api.params;

public class VerificationCodeParams extends BaseParams {
    private String phone;

    public static class Builder implements BaseBuilder<VerificationCodeParams> {
        private final VerificationCodeParams params = new VerificationCodeParams();

        public Builder phone(String phone) {
            params.phone = phone;
            return this;
        }

        /**
         * Returns the builder's single instance, so calling phone afterwards changes it too.
         */
        public VerificationCodeParams build() {
            return params;
        }

        @Override
        public VerificationCodeParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
