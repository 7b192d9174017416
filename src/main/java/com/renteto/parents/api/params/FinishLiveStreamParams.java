/*
 * Holds a parent id, merchant id, status and paging values, all set in one setData call.
 */
package com.renteto.parents.api.params;

public class FinishLiveStreamParams extends BaseParams {

    private String parent_id;
    private String status;
    private String curr_page;
    private String page_size;

    public static class Builder {
        /**
         * Unlike the other builders in this package it does not implement BaseBuilder, so there is
         * no buildWithMerchantId and merchant_id comes only through setData.
         */
        FinishLiveStreamParams params = new FinishLiveStreamParams();

        /**
         * A second call replaces all five fields.
         */
        public Builder setData(String parentId, String merchant_id, String status, String currPage, String pageSize) {
            params.parent_id = parentId;
            params.merchant_id = merchant_id;
            params.status = status;
            params.curr_page = currPage;
            params.page_size = pageSize;
            return this;
        }

        public FinishLiveStreamParams build() {
            return params;
        }

    }
}
