/*
 * Builds a paged message query as two string maps, one for filter conditions and one for page
 * number and size. The builder constructor creates both maps, so setters can put entries at once.
 * getMessage fills the user, app type, app key and merchant entries, pageInfo fills paging, and
 * buildWithMerchantId keeps the merchant entry in step with the field.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class GetMessageListParams extends BaseParams {

    public Map<String, String> conditions;//查询条件

    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<GetMessageListParams> {

        private final GetMessageListParams params = new GetMessageListParams();

        /**
         * Without these maps the put calls in getMessage and pageInfo would throw a
         * NullPointerException.
         */
        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        /**
         * @param userId    用户ID
         * @param appType   APP端类型
         * @param appKey    消息推送平台
         */
        public GetMessageListParams.Builder getMessage(String userId, String appType, String appKey) {
            params.conditions.put("user_id", userId);
            params.conditions.put("app_type", appType);
            params.conditions.put("app_key", appKey);
            // Reads merchant_id as it is now. A later buildWithMerchantId sets the field and
            // updates this map entry too.
            params.conditions.put("merchant_id", params.merchant_id);
            return this;
        }

        public GetMessageListParams.Builder pageInfo(int currPage, int pageSize) {
            // Ints become decimal strings, so pageInfo(2, 10) stores "2" and "10".
            params.page_infos.put("curr_page", currPage + "");
            params.page_infos.put("page_size", pageSize + "");
            return this;
        }

        public GetMessageListParams build() {
            return params;
        }

        @Override
        public GetMessageListParams buildWithMerchantId(String merchant_id) {
           params.merchant_id=merchant_id;
            if (params.conditions.containsKey("merchant_id")) {
                params.conditions.put("merchant_id", merchant_id);
            }
            return params;
        }
    }

}
