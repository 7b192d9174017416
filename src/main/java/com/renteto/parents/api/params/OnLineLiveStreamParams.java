/*
 * Holds parent, status and paging strings for a live stream list request, all set in one setData
 * call that also writes merchant_id.
 */
package com.renteto.parents.api.params;

public class OnLineLiveStreamParams extends BaseParams {
    private String parent_id;
    private String status;
    private String curr_page;
    private String page_size;

    public static class Builder implements BaseBuilder<OnLineLiveStreamParams> {
        private final OnLineLiveStreamParams params = new OnLineLiveStreamParams();

        public Builder setData(String parentId, String merchant_id, String status, String currPage, String pageSize) {
            params.parent_id = parentId;
            params.merchant_id = merchant_id;
            params.status = status;
            params.curr_page = currPage;
            params.page_size = pageSize;
            return this;
        }

        public OnLineLiveStreamParams build() {
            return params;
        }

        /**
         * Overwrites the merchant_id that setData stored, so after setData(p, "7", ...) a call
         * with "9" leaves "9"; build keeps setData's value.
         */
        @Override
        public OnLineLiveStreamParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
