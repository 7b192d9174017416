/*
 * Builds a request that pairs a student id with a parent id, filled through chained setters on one
 * shared instance.
 */
package com.renteto.parents.api.params;

public class FindTeacherParams extends BaseParams {
    private String student_id;
    private String parent_id;

    public static class Builder implements BaseBuilder<FindTeacherParams> {
        private final FindTeacherParams params = new FindTeacherParams();

        /**
         * Returns the shared instance without setting merchant_id; call buildWithMerchantId
         * instead to include it.
         */
        public FindTeacherParams build() {
            return params;
        }

        public Builder student_id(String studentId) {
            params.student_id = studentId;
            return this;
        }

        public Builder parent_id(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        @Override
        public FindTeacherParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
