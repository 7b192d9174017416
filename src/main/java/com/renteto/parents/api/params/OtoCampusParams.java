/*
 * Holds the parent, oto and student ids for a request. A Builder fills one params instance and
 * returns it from build, or from buildWithMerchantId after also setting the inherited merchant_id.
 */
package com.renteto.parents.api.params;

public class OtoCampusParams extends BaseParams {
    private String parent_id;
    private String oto_id;
    private String student_id;

    public static class Builder implements BaseBuilder<OtoCampusParams> {
        /**
         * There is one instance per Builder, so each call to build returns this same object, and
         * setter calls made after build still change it.
         */
        private final OtoCampusParams params = new OtoCampusParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder otoId(String otoId) {
            params.oto_id = otoId;
            return this;
        }

        public Builder studentId(String studentId) {
            params.student_id = studentId;
            return this;
        }

        public OtoCampusParams build() {
            return params;
        }

        @Override
        public OtoCampusParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
