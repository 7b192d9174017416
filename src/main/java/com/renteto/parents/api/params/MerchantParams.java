/*
 * Carries a parent id for a merchant request, written by a chained builder whose build methods
 * both return that one instance; an unset parent_id stays null.
 */
package com.renteto.parents.api.params;

public class MerchantParams extends BaseParams {
    private String parent_id;

    public static class Builder implements BaseBuilder<MerchantParams> {
        private final MerchantParams params = new MerchantParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public MerchantParams build() {
            return params;
        }

        @Override
        public MerchantParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
