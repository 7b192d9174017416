/*
 * Collects login fields: phone, password, type, verification code and is_allied_school, each set
 * by its own chained builder method. The builder keeps a single instance that both build methods
 * return, so fields a caller skips stay null.
 */
package com.renteto.parents.api.params;

public class LoginParams extends BaseParams {
    private String phone;
    private String password;
    private String type;
    private String verification_code;
    private String is_allied_school;

    public static class Builder implements BaseBuilder<LoginParams> {
        private final LoginParams params = new LoginParams();

        public Builder phone(String phone) {
            params.phone = phone;
            return this;
        }

        public Builder password(String password) {
            params.password = password;
            return this;
        }

        public Builder type(String type) {
            params.type = type;
            return this;
        }

        /**
         * Independent of password; the builder accepts any mix of the two and checks neither.
         */
        public Builder verificationCode(String verificationCode) {
            params.verification_code = verificationCode;
            return this;
        }

        public Builder isAlliedSchool(String isAlliedSchool) {
            params.is_allied_school = isAlliedSchool;
            return this;
        }

        public LoginParams build() {
            return params;
        }

        @Override
        public LoginParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
