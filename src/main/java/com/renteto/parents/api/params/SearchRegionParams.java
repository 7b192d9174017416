/*
 * Carries a city_id and a type string, both set through a Builder that returns its single instance
 * from build, or from buildWithMerchantId with merchant_id set.
 */
package com.renteto.parents.api.params;

public class SearchRegionParams extends BaseParams {
    private String city_id;
    private String type;

    public static class Builder implements BaseBuilder<SearchRegionParams> {
        private final SearchRegionParams params = new SearchRegionParams();

        public Builder cityId(String cityId) {
            params.city_id = cityId;
            return this;
        }

        public Builder type(String type) {
            params.type = type;
            return this;
        }

        public SearchRegionParams build() {
            return params;
        }

        @Override
        public SearchRegionParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
