/*
 * Carries a parent id for a home message request; the builder writes it and returns its one shared
 * instance from build or buildWithMerchantId, leaving unset values null.
 */
package com.renteto.parents.api.params;

public class HomeMessageParams extends BaseParams {
    private String parent_id;

    public static class Builder implements BaseBuilder<HomeMessageParams> {
        private final HomeMessageParams params = new HomeMessageParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public HomeMessageParams build() {
            return params;
        }

        @Override
        public HomeMessageParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
