/*
 * Carries one course_id, set through a Builder that returns its single instance from build, or
 * from buildWithMerchantId with merchant_id set.
 */
package com.renteto.parents.api.params;

public class RollingDetailsParams extends BaseParams {
    private String course_id;

    public static class Builder implements BaseBuilder<RollingDetailsParams> {
        /**
         * There is one instance per Builder, so setters called after build still change the
         * returned object.
         */
        private final RollingDetailsParams params = new RollingDetailsParams();

        public Builder courseId(String courseId) {
            params.course_id = courseId;
            return this;
        }

        public RollingDetailsParams build() {
            return params;
        }

        @Override
        public RollingDetailsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
