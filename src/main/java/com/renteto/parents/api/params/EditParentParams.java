/*
 * Collects the fields for editing a parent's profile through a chained builder. The builder owns
 * one EditParentParams instance: each setter writes one field and returns the builder, and build
 * or buildWithMerchantId hand back that same instance rather than a copy. Fields never set stay
 * null.
 */
package com.renteto.parents.api.params;

public class EditParentParams extends BaseParams {
    private String parent_id;
    private String phone;
    private String name;
    private String user_name;
    private String avatar;
    private String sex;
    private String birthday;
    private String address;
    private String trade;

    public static class Builder implements BaseBuilder<EditParentParams> {
        /**
         * Created once per builder, so every build call returns this same object, and setters
         * called afterwards still change it.
         */
        private final EditParentParams params = new EditParentParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder phone(String phone) {
            params.phone = phone;
            return this;
        }

        public Builder name(String name) {
            params.name = name;
            return this;
        }

        public Builder userName(String userName) {
            params.user_name = userName;
            return this;
        }

        public Builder avatar(String avatar) {
            params.avatar = avatar;
            return this;
        }

        public Builder sex(String sex) {
            params.sex = sex;
            return this;
        }

        public Builder birthday(String birthday) {
            params.birthday = birthday;
            return this;
        }

        public Builder address(String address) {
            params.address = address;
            return this;
        }

        public Builder trade(String trade) {
            params.trade = trade;
            return this;
        }

        public EditParentParams build() {
            return params;
        }

        /**
         * Sets merchant_id, inherited from BaseParams, before returning; build alone leaves it
         * untouched.
         */
        @Override
        public EditParentParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
