/*
 * Names the order whose payment is being confirmed, the parent, and a type String, with
 * merchant_id inherited.
 */
package com.renteto.parents.api.params;

public class ConfirmPaymentParams extends BaseParams {
    private String order_id;
    private String parent_id;
    private String type;

    public static class Builder implements BaseBuilder<ConfirmPaymentParams> {
        private final ConfirmPaymentParams params = new ConfirmPaymentParams();

        public Builder orderId(String orderId) {
            params.order_id = orderId;
            return this;
        }

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        /**
         * The type is passed through as a String, and its allowed values are not checked here.
         */
        public Builder type(String type) {
            params.type = type;
            return this;
        }

        /**
         * Fields that were never set remain null, and build returns the builder's single instance.
         */
        public ConfirmPaymentParams build() {
            return params;
        }

        @Override
        public ConfirmPaymentParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
