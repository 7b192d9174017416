/*
 * Builds a paged query for a child's work. Filter values go into the conditions map and paging
 * values into page_infos, both keyed by fixed strings.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class ChildWorkParams extends BaseParams {
    public Map<String, String> conditions;//查询条件
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<ChildWorkParams> {
        private final ChildWorkParams params = new ChildWorkParams();

        /**
         * Both maps are created before any setter runs, so the put calls never meet a null map.
         */
        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public Builder parentId(String parentId) {
            params.conditions.put("parent_id", parentId);
            return this;
        }

        public Builder status(String status) {
            params.conditions.put("status", status);
            return this;
        }

        public Builder studentId(String studentId) {
            params.conditions.put("student_id", studentId);
            return this;
        }

        /**
         * Converts the ints by string concatenation, so pageInfo(2, 20) stores curr_page "2" and
         * page_size "20", and a second call overwrites both keys.
         */
        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", currPage + "");
            params.page_infos.put("page_size", pageSize + "");
            return this;
        }

        public ChildWorkParams build() {
            return params;
        }

        @Override
        public ChildWorkParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
