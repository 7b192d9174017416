/*
 * Identifies one sub order and the parent asking, alongside merchant_id.
 */
package com.renteto.parents.api.params;

public class CommentGoodsDetailParams extends BaseParams {
    private String parent_id;
    private String sub_order_id;

    /**
     * There is one instance per builder, created at construction, and both build methods return
     * it, so later setter calls alter it.
     */
    public static class Builder implements BaseBuilder<CommentGoodsDetailParams> {
        private final CommentGoodsDetailParams params = new CommentGoodsDetailParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        /**
         * Stored as given, including a null or empty value.
         */
        public Builder subOrderId(String subOrderId) {
            params.sub_order_id = subOrderId;
            return this;
        }

        public CommentGoodsDetailParams build() {
            return params;
        }

        @Override
        public CommentGoodsDetailParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
