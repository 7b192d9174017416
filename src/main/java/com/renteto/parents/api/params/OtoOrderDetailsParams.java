/*
 * Carries the order id and parent id for a detail request. A Builder fills them in and returns its
 * single params instance, unchanged from build or with merchant_id set from buildWithMerchantId.
 */
package com.renteto.parents.api.params;

public class OtoOrderDetailsParams extends BaseParams {
    private String order_id;
    private String parent_id;

    public static class Builder implements BaseBuilder<OtoOrderDetailsParams> {
        private final OtoOrderDetailsParams params = new OtoOrderDetailsParams();

        public Builder orderId(String orderId) {
            params.order_id = orderId;
            return this;
        }

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public OtoOrderDetailsParams build() {
            return params;
        }

        @Override
        public OtoOrderDetailsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
