/*
 * Builds parameters naming an order and a parent, stored as order_id and parent_id on the
 * Builder's single instance.
 */
package com.renteto.parents.api.params;

public class ZeroPayParams extends BaseParams {
    private String order_id;
    private String parent_id;

    public static class Builder implements BaseBuilder<ZeroPayParams> {
        private final ZeroPayParams params = new ZeroPayParams();

        public Builder orderID(String orderID) {
            params.order_id = orderID;
            return this;
        }

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public ZeroPayParams build() {
            return params;
        }

        @Override
        public ZeroPayParams buildWithMerchantId(String merchant_id) {
            // Sets merchant_id on the instance that build() would also return, then returns it.
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
