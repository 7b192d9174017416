/*
 * Builds the body for adding goods to a shopping cart from a parent id, a goods id and a number,
 * the number kept as a String.
 */
package com.renteto.parents.api.params;

public class AddShopCarParams extends BaseParams {
    private String parent_id;
    private String goods_id;
    private String number;

    public static class Builder implements BaseBuilder<AddShopCarParams> {
        private final AddShopCarParams params = new AddShopCarParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        /**
         * Stores into goods_id, and a null argument is stored as given since no setter checks its
         * input.
         */
        public Builder goodsID(String goodsID) {
            params.goods_id = goodsID;
            return this;
        }

        public Builder number(String number) {
            params.number = number;
            return this;
        }

        /**
         * Returns the same instance on each call rather than a copy.
         */
        public AddShopCarParams build() {
            return params;
        }

        @Override
        public AddShopCarParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
