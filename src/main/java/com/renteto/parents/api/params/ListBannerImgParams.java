/*
 * Carries a category for a banner image list request; the chained builder writes it to one
 * instance, and only buildWithMerchantId also fills merchant_id.
 */
package com.renteto.parents.api.params;

public class ListBannerImgParams extends BaseParams {
    private String category;

    public static class Builder implements BaseBuilder<ListBannerImgParams> {
        private final ListBannerImgParams params = new ListBannerImgParams();

        public Builder category(String category) {
            params.category = category;
            return this;
        }

        public ListBannerImgParams build() {
            return params;
        }

        @Override
        public ListBannerImgParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
