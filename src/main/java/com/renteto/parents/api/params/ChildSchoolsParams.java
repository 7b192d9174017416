/*
 * Looks up child schools by name, with merchant_id inherited.
 */
package com.renteto.parents.api.params;

public class ChildSchoolsParams extends BaseParams {
    private String name;

    public static class Builder implements BaseBuilder<ChildSchoolsParams> {
        private final ChildSchoolsParams params = new ChildSchoolsParams();

        /**
         * If this is never called, name stays null and build does not object.
         */
        public Builder name(String name) {
            params.name = name;
            return this;
        }

        public ChildSchoolsParams build() {
            return params;
        }

        /**
         * Sets merchant_id and then returns the same instance.
         */
        @Override
        public ChildSchoolsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
