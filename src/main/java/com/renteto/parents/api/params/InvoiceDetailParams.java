/*
 * Identifies one invoice record for a parent by parent_id and record_id, written by a chained
 * builder onto a single instance that both build methods return.
 */
package com.renteto.parents.api.params;

public class InvoiceDetailParams extends BaseParams {
    private String parent_id;
    private String record_id;

    public static class Builder implements BaseBuilder<InvoiceDetailParams> {
        private final InvoiceDetailParams params = new InvoiceDetailParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder recordId(String recordId) {
            params.record_id = recordId;
            return this;
        }

        public InvoiceDetailParams build() {
            return params;
        }

        /**
         * Use this rather than build when merchant_id must be set.
         */
        @Override
        public InvoiceDetailParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
