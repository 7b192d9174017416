/*
 * Builds a paged list query filtered by parent_id and status, stored as keys in the conditions
 * map, with curr_page and page_size kept in page_infos. The Builder constructor creates both maps,
 * and every setter writes into the one instance that build returns.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class ParentAuditionsParams extends BaseParams {
    public Map<String, String> conditions;//查询条件
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<ParentAuditionsParams> {
        private final ParentAuditionsParams params = new ParentAuditionsParams();

        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public Builder parentId(String parentId) {
            params.conditions.put("parent_id", parentId);
            return this;
        }

        public Builder status(String status) {
            // If status is never set, the key is absent from conditions; passing null stores the
            // key with a null value.
            params.conditions.put("status", status);
            return this;
        }

        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", currPage + "");
            params.page_infos.put("page_size", pageSize + "");
            return this;
        }

        public ParentAuditionsParams build() {
            return params;
        }

        @Override
        public ParentAuditionsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
