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

        public Builder conditionsInfo(String merchantId, String orderId, String studentId) {
            params.conditions.put("merchant_id", merchantId);
            params.conditions.put("order_id", orderId);
            params.conditions.put("student_id", studentId);
            return this;
        }

        public Builder pageInfo(int currPage, int pageSize) {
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
