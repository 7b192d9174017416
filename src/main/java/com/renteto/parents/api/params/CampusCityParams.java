/*
 * Adds nothing to the inherited merchant_id, and the Builder only returns its instance, optionally
 * after setting merchant_id.
 */
package com.renteto.parents.api.params;

public class CampusCityParams extends BaseParams {

    public static class Builder implements BaseBuilder<CampusCityParams> {
        private final CampusCityParams params = new CampusCityParams();

        /**
         * Returns the same instance on every call.
         */
        public CampusCityParams build() {
            return params;
        }

        @Override
        public CampusCityParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
