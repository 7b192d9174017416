/*
 * Carries a city id, a latitude/longitude pair and a parent id for a recommendation request, all
 * as strings. The Builder writes each value into one instance, which build or buildWithMerchantId
 * returns.
 */
package com.renteto.parents.api.params;

public class RecommendGoodsParams extends BaseParams {
    private String city_id;
    private String lat;
    private String lng;
    private String parent_id;

    public static class Builder implements BaseBuilder<RecommendGoodsParams> {
        private final RecommendGoodsParams params = new RecommendGoodsParams();

        public Builder cityId(String cityId) {
            params.city_id = cityId;
            return this;
        }

        /**
         * lat and lng have separate setters, with no check that both are given or that either
         * parses as a number.
         */
        public Builder lat(String lat) {
            params.lat = lat;
            return this;
        }

        public Builder lng(String lng) {
            params.lng = lng;
            return this;
        }

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public RecommendGoodsParams build() {
            return params;
        }

        @Override
        public RecommendGoodsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
