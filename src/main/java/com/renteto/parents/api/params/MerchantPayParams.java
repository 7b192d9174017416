/*
 * Holds the order id for a merchant payment request. Its builder setter keeps the snake_case name
 * order_id and, like build and buildWithMerchantId, works on one shared instance.
 */
package com.renteto.parents.api.params;

public class MerchantPayParams extends BaseParams {
    private String order_id;

    public static class Builder implements BaseBuilder<MerchantPayParams> {
        private final MerchantPayParams params = new MerchantPayParams();

        public Builder order_id(String orderId) {
            params.order_id = orderId;
            return this;
        }

        public MerchantPayParams build() {
            return params;
        }

        @Override
        public MerchantPayParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
