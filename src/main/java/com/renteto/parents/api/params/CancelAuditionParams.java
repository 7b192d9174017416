/*
 * Names the audition to cancel and the parent asking, alongside the inherited merchant_id.
 */
package com.renteto.parents.api.params;

public class CancelAuditionParams extends BaseParams {
    private String parent_id;
    private String audition_id;

    public static class Builder implements BaseBuilder<CancelAuditionParams> {
        private final CancelAuditionParams params = new CancelAuditionParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        /**
         * Stored as given, so an empty or null id reaches the built object unchanged.
         */
        public Builder auditionId(String auditionId) {
            params.audition_id = auditionId;
            return this;
        }

        /**
         * Returns the builder's one instance, so reusing the builder also changes results it
         * returned earlier.
         */
        public CancelAuditionParams build() {
            return params;
        }

        @Override
        public CancelAuditionParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
