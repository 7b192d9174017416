/*
 * Carries a city id and a latitude and longitude for a goods listing request, alongside
 * merchant_id.
 */
package com.renteto.parents.api.params;

public class DiscountHotRecommendGoodsParams extends BaseParams {
    private String city_id;
    private String lat;
    private String lng;

    public static class Builder implements BaseBuilder<DiscountHotRecommendGoodsParams> {
        private final DiscountHotRecommendGoodsParams params = new DiscountHotRecommendGoodsParams();

        public Builder cityId(String cityId) {
            params.city_id = cityId;
            return this;
        }

        /**
         * Unlike in CampusDetailParams, latitude and longitude have separate setters, so one can
         * be set while the other stays null.
         */
        public Builder lat(String lat) {
            params.lat = lat;
            return this;
        }

        public Builder lng(String lng) {
            params.lng = lng;
            return this;
        }

        /**
         * Returns the builder's single instance.
         */
        public DiscountHotRecommendGoodsParams build() {
            return params;
        }

        @Override
        public DiscountHotRecommendGoodsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
