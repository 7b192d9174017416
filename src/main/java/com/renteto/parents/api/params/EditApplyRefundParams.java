/*
 * Identifies a refund application to edit by its service_number and the parent asking.
 */
package com.renteto.parents.api.params;

public class EditApplyRefundParams extends BaseParams {
    private String parent_id;
    private String service_number;

    public static class Builder implements BaseBuilder<EditApplyRefundParams> {
        private final EditApplyRefundParams params = new EditApplyRefundParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        /**
         * Unlike the sibling setters, this one keeps the snake_case name, and it stores into
         * service_number unchanged.
         */
        public Builder service_number(String serviceNumber) {
            params.service_number = serviceNumber;
            return this;
        }

        /**
         * Returns the builder's one instance, and fields that were never set stay null.
         */
        public EditApplyRefundParams build() {
            return params;
        }

        @Override
        public EditApplyRefundParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
