/*
 * Describes a refund details request by parent, order, order type and a list of sub-order ids. The
 * builder sets these on one shared instance that both build methods return, so values not set stay
 * null.
 */
package com.renteto.parents.api.params;

import java.util.List;

public class OrderRefundDetailsParams extends BaseParams {
    private String parent_id;
    private String order_id;
    private String order_type;
    private List<String> sub_order_ids;

    public static class Builder implements BaseBuilder<OrderRefundDetailsParams> {
        private final OrderRefundDetailsParams params = new OrderRefundDetailsParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder orderId(String orderId) {
            params.order_id = orderId;
            return this;
        }

        public Builder orderType(String orderType) {
            params.order_type = orderType;
            return this;
        }

        /**
         * Stores the list reference as passed, so later edits to that list change the params; null
         * leaves the field null.
         */
        public Builder subOrderIds(List<String> subOrderIds) {
            params.sub_order_ids = subOrderIds;
            return this;
        }

        public OrderRefundDetailsParams build() {
            return params;
        }

        @Override
        public OrderRefundDetailsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
