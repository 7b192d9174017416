/*
 * Builds the body that names a chat group to dissolve and the user asking for it.
 */
package com.renteto.parents.api.params;

/**
 * Dissolves a chat group; user_id is the user asking for it.
 */
public class DissolveGroupParams extends BaseParams {
    public String group_id;
    public String user_id;

    public static class Builder implements BaseBuilder<DissolveGroupParams> {
        private final DissolveGroupParams params = new DissolveGroupParams();

        /**
         * Both ids are stored as given, and nothing here checks that user_id owns group_id.
         */
        public Builder groupId(String groupId) {
            params.group_id = groupId;
            return this;
        }

        public Builder userId(String userId) {
            params.user_id = userId;
            return this;
        }

        public DissolveGroupParams build() {
            return params;
        }

        /**
         * Sets merchant_id and returns the same instance that build returns.
         */
        @Override
        public DissolveGroupParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
