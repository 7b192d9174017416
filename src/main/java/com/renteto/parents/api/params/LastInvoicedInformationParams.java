/*
 * Carries only a parent id for looking up the last invoice information; the builder sets it on one
 * instance that both build methods return, leaving it null if unset.
 */
package com.renteto.parents.api.params;

public class LastInvoicedInformationParams extends BaseParams {
    private String parent_id;

    public static class Builder implements BaseBuilder<LastInvoicedInformationParams> {
        private final LastInvoicedInformationParams params = new LastInvoicedInformationParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public LastInvoicedInformationParams build() {
            return params;
        }

        @Override
        public LastInvoicedInformationParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
