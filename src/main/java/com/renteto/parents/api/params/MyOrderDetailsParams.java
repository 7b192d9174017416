/*
 * Identifies one order by parent_order_id for an order details request; the builder writes it on a
 * single instance returned by both build methods, so an unset id stays null.
 */
package com.renteto.parents.api.params;

public class MyOrderDetailsParams extends BaseParams {
    private String parent_order_id;

    public static class Builder implements BaseBuilder<MyOrderDetailsParams> {
        private final MyOrderDetailsParams params = new MyOrderDetailsParams();

        public Builder parent_order_id(String parentOrderId) {
            params.parent_order_id = parentOrderId;
            return this;
        }

        public MyOrderDetailsParams build() {
            return params;
        }

        @Override
        public MyOrderDetailsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
