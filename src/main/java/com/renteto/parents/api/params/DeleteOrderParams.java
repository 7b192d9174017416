/*
 * Names the order to delete and the parent asking, with merchant_id inherited.
 */
package com.renteto.parents.api.params;

public class DeleteOrderParams extends BaseParams {
    private String parent_id;
    private String order_id;

    /**
     * Its instance is created with the builder, so merchant_id holds ApiClientConfig's value from
     * that moment until buildWithMerchantId replaces it.
     */
    public static class Builder implements BaseBuilder<DeleteOrderParams> {
        private final DeleteOrderParams params = new DeleteOrderParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder orderId(String orderId) {
            params.order_id = orderId;
            return this;
        }

        /**
         * Returns that instance rather than a copy.
         */
        public DeleteOrderParams build() {
            return params;
        }

        @Override
        public DeleteOrderParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
