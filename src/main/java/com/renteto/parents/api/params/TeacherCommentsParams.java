/*
 * Builds a paged list query keyed on parent_id in the conditions map, with curr_page and page_size
 * in page_infos. The Builder creates both maps in its constructor and fills one instance.
 * buildWithDefaultMerchantId looks up the merchant id from ApiClientConfig and passes it to
 * buildWithMerchantId.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.ApiClientConfig;
import java.util.HashMap;
import java.util.Map;

public class TeacherCommentsParams extends BaseParams {
    public Map<String, String> conditions;//查询条件
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<TeacherCommentsParams> {
        private final TeacherCommentsParams params = new TeacherCommentsParams();

        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public Builder parentId(String parentId) {
            params.conditions.put("parent_id", parentId);
            return this;
        }

        public Builder pageInfo(int currPage, int pageSize) {
            // pageInfo(1, 20) stores curr_page "1" and page_size "20". The ints are not checked,
            // so zero or negative values pass through as strings.
            params.page_infos.put("curr_page", currPage + "");
            params.page_infos.put("page_size", pageSize + "");
            return this;
        }

        public TeacherCommentsParams build() {
            return params;
        }

        /**
         * Sets merchant_id to the current merchant of ApiClientConfig.
         */
        public TeacherCommentsParams buildWithDefaultMerchantId() {
            return buildWithMerchantId(ApiClientConfig.getMerchantId());
        }

        @Override
        public TeacherCommentsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
