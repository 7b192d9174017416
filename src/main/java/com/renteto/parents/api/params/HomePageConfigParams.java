/*
 * Carries a type string for a home page config request, set by a chained builder. Both build
 * methods return the builder's own instance; only buildWithMerchantId also sets merchant_id.
 */
package com.renteto.parents.api.params;

public class HomePageConfigParams extends BaseParams {
    private String type;

    public static class Builder implements BaseBuilder<HomePageConfigParams> {
        private final HomePageConfigParams params = new HomePageConfigParams();

        public Builder type(String type) {
            params.type = type;
            return this;
        }

        public HomePageConfigParams build() {
            return params;
        }

        @Override
        public HomePageConfigParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
