/*
 * Collects the fields of a refund request for an order and hands them over as one AddRefundParams
 * object. The Builder creates its single instance up front. Each setter writes one field and
 * returns the builder for chaining, and build and buildWithMerchantId both return that same
 * instance.
 */
package com.renteto.parents.api.params;

import java.util.List;

public class AddRefundParams extends BaseParams {
    private String parent_id;
    private String order_id;
    private String order_type;
    private String quit_remark;
    private String quit_amount;
    /**
     * Both lists keep the caller's own references rather than copies, so changes the caller makes
     * to them later still show in the built object.
     */
    private List<String> quit_reasons;
    private List<String> sub_order_ids;

    public static class Builder implements BaseBuilder<AddRefundParams> {
        private final AddRefundParams params = new AddRefundParams();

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

        public Builder quitRemark(String quitRemark) {
            params.quit_remark = quitRemark;
            return this;
        }

        public Builder quitAmount(String quitAmount) {
            params.quit_amount = quitAmount;
            return this;
        }

        public Builder quitReasons(List<String> quitReasons) {
            params.quit_reasons = quitReasons;
            return this;
        }

        public Builder subOrderIds(List<String> subOrderIds) {
            params.sub_order_ids = subOrderIds;
            return this;
        }

        /**
         * Keeps the merchant_id that was read from ApiClientConfig when the builder was created.
         */
        public AddRefundParams build() {
            return params;
        }

        @Override
        public AddRefundParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
