/*
 * Builds a paged package query in which goodsId puts the goods id, parent id and location into a
 * conditions map, and pageInfo puts the page values into a second map.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class GoodsPackagesListParams extends BaseParams {

    public Map<String, String> conditions;//查询条件

    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<GoodsPackagesListParams> {

        private final GoodsPackagesListParams params = new GoodsPackagesListParams();
        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        /**
         * Despite its name it sets four keys at once, and null arguments are stored as null
         * values; lat and lng are kept as the strings given.
         */
        public Builder goodsId(String goodsId, String parentId, String lat, String lng) {
            params.conditions.put("goods_id", goodsId);
            params.conditions.put("parent_id", parentId);
            params.conditions.put("lat", lat);
            params.conditions.put("lng", lng);
            return this;
        }


        /**
         * pageInfo(2, 20) stores "2" and "20" in page_infos.
         */
        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", currPage + "");
            params.page_infos.put("page_size", pageSize + "");
            return this;
        }

        public GoodsPackagesListParams build() {
            return params;
        }

        @Override
        public GoodsPackagesListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
