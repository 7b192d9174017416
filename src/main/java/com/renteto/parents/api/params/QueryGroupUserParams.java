/*
 * Carries a single group_id, set through a Builder that fills one instance and returns it from
 * build, or from buildWithMerchantId with merchant_id set.
 */
package com.renteto.parents.api.params;

/**
 * The members of one chat group.
 */
public class QueryGroupUserParams extends BaseParams {
    public String group_id;

    public static class Builder implements BaseBuilder<QueryGroupUserParams> {
        private final QueryGroupUserParams params = new QueryGroupUserParams();

        public Builder groupId(String groupId) {
            // group_id is public, so it can also be changed directly on the built object.
            params.group_id = groupId;
            return this;
        }

        public QueryGroupUserParams build() {
            return params;
        }

        @Override
        public QueryGroupUserParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
