/*
 * Pairs a parent id with the shopping cart ids to verify as an order list; the builder sets both
 * on one instance that both build methods return.
 */
package com.renteto.parents.api.params;

import java.util.List;

public class OrderListVerificationParams extends BaseParams {
    private String parent_id;
    private List<String> shopping_cart_ids;

    public static class Builder implements BaseBuilder<OrderListVerificationParams> {
        private final OrderListVerificationParams params = new OrderListVerificationParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        /**
         * Keeps the caller's list itself rather than a copy, so edits to it after build still
         * show.
         */
        public Builder shopping_cart_ids(List<String> shoppingCartIds) {
            params.shopping_cart_ids = shoppingCartIds;
            return this;
        }

        public OrderListVerificationParams build() {
            return params;
        }

        @Override
        public OrderListVerificationParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
