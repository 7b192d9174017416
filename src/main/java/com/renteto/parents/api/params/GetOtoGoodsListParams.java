/*
 * Builds a paged goods query as a conditions map and a page map, both created in the builder
 * constructor. getOtoGoodsList fills the five filters plus merchant_id, and pageInfo fills paging.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class GetOtoGoodsListParams extends BaseParams {

    public Map<String, String> conditions;//查询条件

    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<GetOtoGoodsListParams> {

        private final GetOtoGoodsListParams params = new GetOtoGoodsListParams();

        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public GetOtoGoodsListParams.Builder parentId(String parentId) {
            // 不设置任何条件
            return this;
        }


        /**
         * Puts all five filters even when they are null, since HashMap accepts null values. It
         * also takes merchant_id as it is at this call, and buildWithMerchantId afterwards changes
         * only the field, so the map keeps the value from this call.
         */
        public GetOtoGoodsListParams.Builder getOtoGoodsList(String grade, String categoryIds, String teachingMode, String parentId, String fuzzyQuery) {
            params.conditions.put("grade", grade);
            params.conditions.put("category_ids", categoryIds);
            params.conditions.put("parent_id", parentId);
            params.conditions.put("fuzzy_query", fuzzyQuery);
            params.conditions.put("teaching_mode", teachingMode);
            params.conditions.put("merchant_id", params.merchant_id);
            return this;
        }


        /**
         * pageInfo(1, 20) stores "1" and "20"; no range check is made.
         */
        public GetOtoGoodsListParams.Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", currPage + "");
            params.page_infos.put("page_size", pageSize + "");
            return this;
        }


        public GetOtoGoodsListParams build() {

            return params;
        }

        @Override
        public GetOtoGoodsListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }

    }

}
