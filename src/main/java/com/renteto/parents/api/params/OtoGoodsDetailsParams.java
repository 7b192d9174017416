/*
 * Carries an oto id and a parent id for one request. Its Builder writes both into a single
 * instance, which build returns as it is and buildWithMerchantId returns after setting the
 * inherited merchant_id.
 */
package com.renteto.parents.api.params;

public class OtoGoodsDetailsParams extends BaseParams {
    private String oto_id;
    private String parent_id;

    public static class Builder implements BaseBuilder<OtoGoodsDetailsParams> {
        private final OtoGoodsDetailsParams params = new OtoGoodsDetailsParams();

        public Builder otoId(String otoId) {
            params.oto_id = otoId;
            return this;
        }

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public OtoGoodsDetailsParams build() {
            return params;
        }

        @Override
        public OtoGoodsDetailsParams buildWithMerchantId(String merchant_id) {
            // Overwrites any merchant_id set earlier on the same instance.
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
