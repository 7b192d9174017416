/*
 * Holds one parent id for a home notice request; the builder sets it on a single instance that
 * both build methods return unchanged, so an unset parent_id stays null.
 */
package com.renteto.parents.api.params;

public class HomeNoticeParams extends BaseParams {
    private String parent_id;

    public static class Builder implements BaseBuilder<HomeNoticeParams> {
        private final HomeNoticeParams params = new HomeNoticeParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public HomeNoticeParams build() {
            return params;
        }

        @Override
        public HomeNoticeParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
