/*
 * Assembles the body for creating a chat group, collecting member ids one at a time into a list
 * that the Builder creates up front.
 */
package com.renteto.parents.api.params;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates a chat group: who creates it, its name and the ids of its members.
 */
public class CreateGroupParams extends BaseParams {
    public String user_id;
    public String group_name;
    public List<String> user_ids;

    public static class Builder implements BaseBuilder<CreateGroupParams> {
        private final CreateGroupParams params = new CreateGroupParams();

        /**
         * Starting with an empty list lets memberId add without a null check, and if memberId is
         * never called, user_ids stays empty rather than null.
         */
        public Builder() {
            params.user_ids = new ArrayList<>();
        }

        public Builder userId(String userId) {
            params.user_id = userId;
            return this;
        }

        public Builder groupName(String groupName) {
            params.group_name = groupName;
            return this;
        }

        /**
         * Appends in call order and keeps duplicates, so memberId("a").memberId("b") gives ["a",
         * "b"], and userId does not add the creator to this list.
         */
        public Builder memberId(String memberId) {
            params.user_ids.add(memberId);
            return this;
        }

        public CreateGroupParams build() {
            return params;
        }

        @Override
        public CreateGroupParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
