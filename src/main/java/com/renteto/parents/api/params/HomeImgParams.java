/*
 * Carries only what BaseParams holds; the builder has no field setters, so buildWithMerchantId is
 * the only builder step that fills a value.
 */
package com.renteto.parents.api.params;

public class HomeImgParams extends BaseParams {

    public static class Builder implements BaseBuilder<HomeImgParams> {
        private final HomeImgParams params = new HomeImgParams();

        public HomeImgParams build() {
            return params;
        }

        @Override
        public HomeImgParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
