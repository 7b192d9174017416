/*
 * Asks for the payment status belonging to one serial_number, alongside merchant_id.
 */
package com.renteto.parents.api.params;

public class CheckPayStatusParams extends BaseParams {
    private String serial_number;

    public static class Builder implements BaseBuilder<CheckPayStatusParams> {
        private final CheckPayStatusParams params = new CheckPayStatusParams();

        /**
         * The value is stored unchanged, and nothing checks that it was set before build.
         */
        public Builder serialNumber(String serialNumber) {
            params.serial_number = serialNumber;
            return this;
        }

        public CheckPayStatusParams build() {
            return params;
        }

        /**
         * Replaces the merchant_id that the builder read when it was created.
         */
        @Override
        public CheckPayStatusParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
