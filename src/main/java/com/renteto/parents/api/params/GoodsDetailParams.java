/*
 * Builds a request for one goods item, holding a goods id and a parent id.
 */
package com.renteto.parents.api.params;

public class GoodsDetailParams extends BaseParams {
    private String goods_id;
    private String parent_id;

    public static class Builder implements BaseBuilder<GoodsDetailParams> {

        private final GoodsDetailParams params = new GoodsDetailParams();


        public Builder goodsId(String goodsId) {
            params.goods_id = goodsId;
            return this;
        }


        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public GoodsDetailParams build() {
            return params;
        }

        /**
         * Sets merchant_id on the shared instance and returns it, so build and this method give
         * back the same object.
         */
        @Override
        public GoodsDetailParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
