/*
 * Holds an order id, parent id and payment type for an order payment request. The chained builder
 * writes each on its one instance, and build or buildWithMerchantId return that instance
 * unchanged, with unset values null.
 */
package com.renteto.parents.api.params;

public class OrderPaymentParams extends BaseParams {
    private String order_id;
    private String parent_id;
    private String pay_type;

    public static class Builder implements BaseBuilder<OrderPaymentParams> {
        private final OrderPaymentParams params = new OrderPaymentParams();

        public Builder orderID(String orderID) {
            params.order_id = orderID;
            return this;
        }

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        /**
         * Takes the type as a string and stores it as given.
         */
        public Builder pay_type(String payType) {
            params.pay_type = payType;
            return this;
        }

        public OrderPaymentParams build() {
            return params;
        }

        @Override
        public OrderPaymentParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
