/*
 * Carries a parent_id and a lat/lng pair as strings. The Builder fills one instance and returns it
 * from build, or from buildWithMerchantId after setting merchant_id.
 */
package com.renteto.parents.api.params;

public class ShopCarDetailParams extends BaseParams {
    private String parent_id;
    private String lat;
    private String lng;

    public static class Builder implements BaseBuilder<ShopCarDetailParams> {
        private final ShopCarDetailParams params = new ShopCarDetailParams();

        public Builder parent_id(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        /**
         * lat and lng are set separately and stored as given, with no check that both are present.
         */
        public Builder lat(String lat) {
            params.lat = lat;
            return this;
        }

        public Builder lng(String lng) {
            params.lng = lng;
            return this;
        }

        public ShopCarDetailParams build() {
            return params;
        }

        @Override
        public ShopCarDetailParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
