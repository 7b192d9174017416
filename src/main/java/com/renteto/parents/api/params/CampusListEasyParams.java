/*
 * Filters a campus list by city, district and type, each an optional String set through the
 * Builder.
 */
package com.renteto.parents.api.params;

public class CampusListEasyParams extends BaseParams {
    private String city_id;
    private String district_id;
    private String type;

    /**
     * Filters that are not set stay null, and the builder neither fills defaults nor checks that
     * district_id belongs to city_id.
     */
    public static class Builder implements BaseBuilder<CampusListEasyParams> {
        private final CampusListEasyParams params = new CampusListEasyParams();

        public Builder cityId(String cityId) {
            params.city_id = cityId;
            return this;
        }

        public Builder districtId(String districtId) {
            params.district_id = districtId;
            return this;
        }

        public Builder type(String type) {
            params.type = type;
            return this;
        }

        public CampusListEasyParams build() {
            return params;
        }

        /**
         * Overrides the merchant_id that was read when the builder was created.
         */
        @Override
        public CampusListEasyParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
