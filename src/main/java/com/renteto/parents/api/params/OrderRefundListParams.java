/*
 * Builds a refund list request from two string maps, filter conditions and paging, created in the
 * Builder constructor so setters can put into them directly. Both build methods return the
 * builder's one instance.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class OrderRefundListParams extends BaseParams {
    public Map<String, String> conditions;//查询条件
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<OrderRefundListParams> {
        private final OrderRefundListParams params = new OrderRefundListParams();

        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        /**
         * Puts merchant_id into the conditions map, separate from the merchant_id field that
         * buildWithMerchantId sets; the two are not kept in step.
         */
        public Builder conditionsInfo(String merchantId, String classIds) {
            params.conditions.put("merchant_id", merchantId);
            params.conditions.put("class_ids", classIds);
            return this;
        }

        /**
         * Same conversion as GoodsParams: pageInfo(1, 10) stores "1" and "10".
         */
        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", currPage + "");
            params.page_infos.put("page_size", pageSize + "");
            return this;
        }

        public OrderRefundListParams build() {
            return params;
        }

        @Override
        public OrderRefundListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
