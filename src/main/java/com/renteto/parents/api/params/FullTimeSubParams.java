/*
 * Builds a request carrying a course id, with merchant_id added when buildWithMerchantId is used.
 */
package com.renteto.parents.api.params;

public class FullTimeSubParams extends BaseParams {
    /**
     * 课程ID
     */
    private String course_id;

    public static class Builder implements BaseBuilder<FullTimeSubParams> {
        private final FullTimeSubParams params = new FullTimeSubParams();

        public FullTimeSubParams build() {
            return params;
        }

        /**
         * Overwrites any course id set earlier on the same builder.
         */
        public Builder courseId(String courseId) {
            params.course_id = courseId;
            return this;
        }

        @Override
        public FullTimeSubParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
