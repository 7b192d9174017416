/*
 * Holds three ids (group, user and member), each set by its own Builder method; any id whose
 * method is not called stays null.
 */
package com.renteto.parents.api.params;

/**
 * Takes user_id out of the chat group group_id; member_id is that user's membership record.
 */
public class QuitGroupParams extends BaseParams {
    public String group_id;
    public String user_id;
    public String member_id;

    public static class Builder implements BaseBuilder<QuitGroupParams> {
        private final QuitGroupParams params = new QuitGroupParams();

        public Builder groupId(String groupId) {
            params.group_id = groupId;
            return this;
        }

        public Builder userId(String userId) {
            params.user_id = userId;
            return this;
        }

        public Builder memberId(String memberId) {
            params.member_id = memberId;
            return this;
        }

        public QuitGroupParams build() {
            return params;
        }

        @Override
        public QuitGroupParams buildWithMerchantId(String merchant_id) {
            // Like build, this returns the Builder's single instance, so the three public ids can
            // still be changed on it afterwards.
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
