/*
 * Builds a request holding one user id, with merchant_id added by buildWithMerchantId.
 */
package com.renteto.parents.api.params;

/**
 * 参数调用
 * GetMyAcquaintancesParams params = new GetMyAcquaintancesParams.Builder()
 * .userId("UserId")
 * .build();
 */
public class GetMyAcquaintancesParams extends BaseParams {

    /**
     * Public, so callers can also set it directly without the builder.
     */
    public String user_id;

    public static class Builder implements BaseBuilder<GetMyAcquaintancesParams> {
        GetMyAcquaintancesParams params = new GetMyAcquaintancesParams();

        public GetMyAcquaintancesParams.Builder userId(String user_id) {
            params.user_id = user_id;
            return this;
        }


        public GetMyAcquaintancesParams build() {
            return params;
        }

        @Override
        public GetMyAcquaintancesParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }


}
