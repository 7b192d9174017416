/*
 * Collects the filters and paging for a refund-record list request in two string maps, conditions
 * and page_infos. The nested Builder creates both maps in its constructor, so setters never meet a
 * null map. Each setter writes into the one params instance that build or buildWithMerchantId
 * later returns.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class OrderRefundRecordListParams extends BaseParams {
    public Map<String, String> conditions;//查询条件
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<OrderRefundRecordListParams> {
        private final OrderRefundRecordListParams params = new OrderRefundRecordListParams();

        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        /**
         * The records screen passes the signed-in parent's id and the status picked in its filter
         * ("" for all).
         */
        public Builder conditionsInfo(String merchantId, String parentId, String status) {
            // This merchant_id goes into the conditions map, which is separate from the inherited
            // merchant_id field that buildWithMerchantId sets. Calling this again replaces all
            // three keys.
            params.conditions.put("merchant_id", merchantId);
            params.conditions.put("parent_id", parentId);
            params.conditions.put("status", status);
            return this;
        }

        public Builder pageInfo(int currPage, int pageSize) {
            // Page numbers are stored as decimal strings, so pageInfo(1, 10) yields curr_page "1"
            // and page_size "10".
            params.page_infos.put("curr_page", currPage + "");
            params.page_infos.put("page_size", pageSize + "");
            return this;
        }

        public OrderRefundRecordListParams build() {
            return params;
        }

        @Override
        public OrderRefundRecordListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
