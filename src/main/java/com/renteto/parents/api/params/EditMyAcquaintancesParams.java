/*
 * Gathers user_id, the contact to_user_id, an action type and an optional remark name into one
 * request body through a chaining Builder.
 */
package com.renteto.parents.api.params;

/**
 * Changes one of the user's contacts: type "1" removes to_user_id from the contacts, type "2"
 * sets its remark (display) name.
 */
public class EditMyAcquaintancesParams extends BaseParams {
    public String user_id;
    public String to_user_id;
    public String type;
    public String remark_name;

    public static class Builder implements BaseBuilder<EditMyAcquaintancesParams> {
        private final EditMyAcquaintancesParams params = new EditMyAcquaintancesParams();

        public Builder userId(String userId) {
            params.user_id = userId;
            return this;
        }

        public Builder toUserId(String toUserId) {
            params.to_user_id = toUserId;
            return this;
        }

        /**
         * The type is a String and is not checked, so any value is stored, not only the two listed
         * above.
         */
        public Builder type(String type) {
            params.type = type;
            return this;
        }

        /**
         * The builder does not tie this to type "2", so it may be set or left null whichever type
         * is chosen.
         */
        public Builder remarkName(String remarkName) {
            params.remark_name = remarkName;
            return this;
        }

        public EditMyAcquaintancesParams build() {
            return params;
        }

        @Override
        public EditMyAcquaintancesParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
