/*
 * Builds a request holding a user id, name and avatar, filled through chained setters on one
 * shared instance.
 */
package com.renteto.parents.api.params;

public class GetRongTokenParams extends BaseParams {
    /**
     * These fields are public, so code can also set them without the builder.
     */
    public String user_id;
    public String user_name;
    public String user_avatar;

    public static class Builder implements BaseBuilder<GetRongTokenParams> {

        private final GetRongTokenParams params = new GetRongTokenParams();

        public Builder userId(String user_id) {
            params.user_id = user_id;
            return this;
        }


        public Builder userName(String user_name) {
            params.user_name = user_name;
            return this;
        }


        public Builder userAvatar(String user_avatar) {
            params.user_avatar = user_avatar;
            return this;
        }

        public GetRongTokenParams build() {
            return params;
        }

        /**
         * Sets the inherited merchant_id on the same instance that build returns, then returns it.
         */
        @Override
        public GetRongTokenParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
