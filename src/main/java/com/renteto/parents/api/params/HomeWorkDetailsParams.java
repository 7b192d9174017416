/*
 * Identifies a homework item together with a student and a parent, filled through a chained
 * builder that returns its one shared instance from either build method.
 */
package com.renteto.parents.api.params;

public class HomeWorkDetailsParams extends BaseParams {
    /**
     * Public, unlike most params in this package, so values can also be read or replaced after
     * build without the builder.
     */
    public String homework_id;
    public String student_id;
    public String parent_id;

    public static class Builder implements BaseBuilder<HomeWorkDetailsParams> {
        private final HomeWorkDetailsParams params = new HomeWorkDetailsParams();

        public Builder homeworkId(String homeworkId) {
            params.homework_id = homeworkId;
            return this;
        }

        public Builder studentId(String studentId) {
            params.student_id = studentId;
            return this;
        }

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public HomeWorkDetailsParams build() {
            return params;
        }

        @Override
        public HomeWorkDetailsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
