/*
 * Request params for a group list, built by a builder whose setters fill user_id and group_id on
 * one shared instance.
 */
package com.renteto.parents.api.params;

/**
 * The chat groups user_id belongs to; with group_id only that group.
 */
public class GroupListParams extends BaseParams {
    /**
     * Public, so callers may read or change these after build without going through the builder.
     */
    public String user_id;
    public String group_id;

    public static class Builder implements BaseBuilder<GroupListParams> {
        private final GroupListParams params = new GroupListParams();

        public Builder userId(String userId) {
            params.user_id = userId;
            return this;
        }

        public Builder groupId(String groupId) {
            params.group_id = groupId;
            return this;
        }

        public GroupListParams build() {
            return params;
        }

        @Override
        public GroupListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
