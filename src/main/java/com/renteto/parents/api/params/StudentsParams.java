/*
 * Carries a parent_id and an optional is_default flag, both filled into one instance by a Builder
 * that returns it from build or buildWithMerchantId.
 */
package com.renteto.parents.api.params;

public class StudentsParams extends BaseParams {
    private String parent_id;
    private String is_default;

    public static class Builder implements BaseBuilder<StudentsParams> {
        private final StudentsParams params = new StudentsParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder defaultOnly() {
            // is_default is either null, when this method is never called, or "1"; the Builder
            // offers no way to set any other value.
            params.is_default = "1";
            return this;
        }

        public StudentsParams build() {
            return params;
        }

        @Override
        public StudentsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
