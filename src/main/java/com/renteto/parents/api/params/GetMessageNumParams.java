/*
 * Builds a message count query whose filter conditions sit in one string map of user id, app type,
 * app key and merchant id.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class GetMessageNumParams extends BaseParams {

    public Map<String, String> conditions;//查询条件

    public static class Builder implements BaseBuilder<GetMessageNumParams> {
        private final GetMessageNumParams params = new GetMessageNumParams();

        public Builder() {
            params.conditions = new HashMap<>();
        }

        /**
         * @param userId    用户ID
         * @param appType   APP端类型
         * @param appKey    消息推送平台
         */
        public GetMessageNumParams.Builder getMessage(String userId, String appType, String appKey) {
            params.conditions.put("user_id", userId);
            params.conditions.put("app_type", appType);
            params.conditions.put("app_key", appKey);
            // Copies merchant_id as it is at this call. A later buildWithMerchantId sets only the
            // field, so the map keeps this earlier value and call order decides which value the
            // map holds.
            params.conditions.put("merchant_id", params.merchant_id);
            return this;
        }


        public GetMessageNumParams build() {
            return params;
        }

        @Override
        public GetMessageNumParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }

    }

}
