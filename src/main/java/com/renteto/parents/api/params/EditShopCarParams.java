/*
 * Holds a list of shopping cart ids for a cart edit request, filled through a builder that returns
 * its one shared instance from either build method.
 */
package com.renteto.parents.api.params;

import java.util.List;

public class EditShopCarParams extends BaseParams {
    private List<String> shopping_cart_id;

    public static class Builder implements BaseBuilder<EditShopCarParams> {
        private final EditShopCarParams params = new EditShopCarParams();

        /**
         * Stores the caller's list itself, so later edits to that list show in the params.
         */
        public Builder shopping_cart_id(List<String> shoppingCartId) {
            params.shopping_cart_id = shoppingCartId;
            return this;
        }

        public EditShopCarParams build() {
            return params;
        }

        @Override
        public EditShopCarParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
