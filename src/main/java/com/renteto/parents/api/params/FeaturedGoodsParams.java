/*
 * Builds a request holding a single city id for the featured goods query.
 */
package com.renteto.parents.api.params;

public class FeaturedGoodsParams extends BaseParams {
    private String city_id;

    public static class Builder implements BaseBuilder<FeaturedGoodsParams> {
        private final FeaturedGoodsParams params = new FeaturedGoodsParams();


        public Builder cityId(String cityId) {
            params.city_id = cityId;
            return this;
        }


        /**
         * Returns the same instance each time and, unlike buildWithMerchantId, leaves merchant_id
         * untouched.
         */
        public FeaturedGoodsParams build() {
            return params;
        }

        @Override
        public FeaturedGoodsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
