/*
 * Holds a city id and paging values for a hot campus request, set through a chained builder that
 * shares one instance with both build methods.
 */
package com.renteto.parents.api.params;

public class HotCampusParams extends BaseParams {
    private String city_id;
    private String curr_page;
    private String page_size;

    public static class Builder implements BaseBuilder<HotCampusParams> {
        private final HotCampusParams params = new HotCampusParams();

        public Builder cityId(String cityId) {
            params.city_id = cityId;
            return this;
        }

        /**
         * Stores the page number as given; unlike InvoiceRecordsParams no int conversion happens,
         * so callers pass text such as "1".
         */
        public Builder curr_page(String currPage) {
            params.curr_page = currPage;
            return this;
        }

        public Builder page_size(String pageSize) {
            params.page_size = pageSize;
            return this;
        }

        public HotCampusParams build() {
            return params;
        }

        @Override
        public HotCampusParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
