/*
 * Names the order to cancel and the parent asking, with merchant_id inherited.
 */
package com.renteto.parents.api.params;

public class CancelOrderParams extends BaseParams {
    private String parent_id;
    private String order_id;

    /**
     * Holds a single CancelOrderParams from construction onward, which the setters write into and
     * both build methods return without copying.
     */
    public static class Builder implements BaseBuilder<CancelOrderParams> {
        private final CancelOrderParams params = new CancelOrderParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder orderId(String orderId) {
            params.order_id = orderId;
            return this;
        }

        public CancelOrderParams build() {
            return params;
        }

        /**
         * Sets merchant_id, replacing the value taken from ApiClientConfig.
         */
        @Override
        public CancelOrderParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
