/*
 * Request body for the app configuration that adds only is_allied_school to the inherited
 * merchant_id, set through a chaining Builder.
 */
package com.renteto.parents.api.params;

public class AppConfigParams extends BaseParams {
    private String is_allied_school;

    public static class Builder implements BaseBuilder<AppConfigParams> {
        private final AppConfigParams params = new AppConfigParams();

        /**
         * Stored as a String exactly as passed, since nothing here limits its values.
         */
        public Builder isAlliedSchool(String isAlliedSchool) {
            params.is_allied_school = isAlliedSchool;
            return this;
        }

        public AppConfigParams build() {
            return params;
        }

        @Override
        public AppConfigParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
