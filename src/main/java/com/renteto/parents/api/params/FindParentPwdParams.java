/*
 * Gathers a phone number, app type, password and verification code into one request object.
 * Setters fill one shared instance and return the builder, and buildWithMerchantId also sets the
 * inherited merchant_id.
 */
package com.renteto.parents.api.params;

public class FindParentPwdParams extends BaseParams {
    private String phone;
    private String app_type;
    private String password;
    private String verify_code;

    public static class Builder implements BaseBuilder<FindParentPwdParams> {
        private final FindParentPwdParams params = new FindParentPwdParams();

        public FindParentPwdParams.Builder phone(String phone) {
            params.phone = phone;
            return this;
        }

        public FindParentPwdParams.Builder app_type(String appType) {
            params.app_type = appType;
            return this;
        }

        /**
         * Stored as given, with no length or format check.
         */
        public FindParentPwdParams.Builder password(String password) {
            params.password = password;
            return this;
        }

        /**
         * The code is stored as given in verify_code; the builder does not check it against the
         * phone.
         */
        public FindParentPwdParams.Builder verifyCode(String verifyCode) {
            params.verify_code = verifyCode;
            return this;
        }

        public FindParentPwdParams build() {
            return params;
        }

        @Override
        public FindParentPwdParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
