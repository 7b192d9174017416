/*
 * Requests categories, passing only update_time besides merchant_id.
 */
package com.renteto.parents.api.params;

public class CategoryParams extends BaseParams {
    private String update_time;

    public static class Builder implements BaseBuilder<CategoryParams> {
        private final CategoryParams params = new CategoryParams();

        /**
         * Kept as an opaque String, so no date parsing or format check happens here, and a null
         * argument is stored as given.
         */
        public Builder updateTime(String updateTime) {
            params.update_time = updateTime;
            return this;
        }

        /**
         * Returns the same instance on each call.
         */
        public CategoryParams build() {
            return params;
        }

        @Override
        public CategoryParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
