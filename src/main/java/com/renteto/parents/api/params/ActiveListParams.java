/*
 * Collects the parent_id and status fields through Builder. build returns the single instance the
 * builder holds, and buildWithMerchantId first sets the inherited merchant_id.
 */
package com.renteto.parents.api.params;

public class ActiveListParams extends BaseParams {
    private String parent_id;
    private String status;

    public static class Builder implements BaseBuilder<ActiveListParams> {
        /**
         * Created once per Builder, so setters called after build still change the returned
         * object.
         */
        private final ActiveListParams params = new ActiveListParams();

        public Builder parent_id(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder status(String status) {
            params.status = status;
            return this;
        }

        public ActiveListParams build() {
            return params;
        }

        @Override
        public ActiveListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
