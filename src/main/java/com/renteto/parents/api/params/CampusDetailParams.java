/*
 * Asks for one campus's details together with a position given as longitude and latitude.
 */
package com.renteto.parents.api.params;

public class CampusDetailParams extends BaseParams {
    private String campus_id;
    private String lng;
    private String lat;

    public static class Builder implements BaseBuilder<CampusDetailParams> {
        private final CampusDetailParams params = new CampusDetailParams();

        public Builder campusId(String campusId) {
            params.campus_id = campusId;
            return this;
        }

        /**
         * Sets both coordinates in one call, taking longitude as the first argument and latitude
         * as the second, both kept as Strings.
         */
        public Builder lngLat(String lng, String lat) {
            params.lng = lng;
            params.lat = lat;
            return this;
        }

        /**
         * If lngLat was never called, both coordinates stay null.
         */
        public CampusDetailParams build() {
            return params;
        }

        @Override
        public CampusDetailParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
