/*
 * Builds a request with no fields of its own; its builder only sets the inherited merchant_id or
 * returns the params as they are.
 */
package com.renteto.parents.api.params;

public class GetOtoBaseDataParams extends BaseParams {

    public static class Builder implements BaseBuilder<GetOtoBaseDataParams> {

        private final GetOtoBaseDataParams params = new GetOtoBaseDataParams();

        public GetOtoBaseDataParams build() {
            return params;
        }


        @Override
        public GetOtoBaseDataParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }

}
