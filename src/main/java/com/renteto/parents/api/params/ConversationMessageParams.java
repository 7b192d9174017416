package com.renteto.parents.api.params;

/**
 * A message the server publishes in a chat on behalf of user_id: to the user to_user_id (private
 * chat) or into the group group_id. content is what the user picked to send (a course page's JSON).
 */
public class ConversationMessageParams extends BaseParams {
    public String user_id;
    public String to_user_id;
    public String group_id;
    public String content;

    public static class Builder implements BaseBuilder<ConversationMessageParams> {

        private final ConversationMessageParams params = new ConversationMessageParams();

        public Builder userId(String userId) {
            params.user_id = userId;
            return this;
        }

        public Builder toUserId(String toUserId) {
            params.to_user_id = toUserId;
            return this;
        }

        public Builder groupId(String groupId) {
            params.group_id = groupId;
            return this;
        }

        public Builder content(String content) {
            params.content = content;
            return this;
        }

        public ConversationMessageParams build() {
            return params;
        }

        @Override
        public ConversationMessageParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
