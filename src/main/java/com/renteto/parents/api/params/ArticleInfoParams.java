/*
 * Holds no fields beyond merchant_id. Its Builder lets callers use build or buildWithMerchantId in
 * the same way as the other params types.
 */
package com.renteto.parents.api.params;

public class ArticleInfoParams extends BaseParams {

    public static class Builder implements BaseBuilder<ArticleInfoParams> {
        private final ArticleInfoParams params = new ArticleInfoParams();

        public ArticleInfoParams build() {
            return params;
        }

        @Override
        public ArticleInfoParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
