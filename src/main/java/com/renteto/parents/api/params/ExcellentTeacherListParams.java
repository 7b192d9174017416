/*
 * Builds a paged request for teacher listings filtered by a city id, holding the page number and
 * page size as strings. Setters fill fields on one shared instance, and buildWithMerchantId adds
 * the inherited merchant_id before returning it.
 */
package com.renteto.parents.api.params;

public class ExcellentTeacherListParams extends BaseParams {
    private String city_id;
    private String curr_page;
    private String page_size;

    public static class Builder implements BaseBuilder<ExcellentTeacherListParams> {
        private final ExcellentTeacherListParams params = new ExcellentTeacherListParams();

        public Builder cityId(String cityId) {
            params.city_id = cityId;
            return this;
        }

        /**
         * The page number is kept as text, so the caller must format it, for example 1 as "1".
         */
        public Builder curr_page(String currPage) {
            params.curr_page = currPage;
            return this;
        }

        public Builder page_size(String pageSize) {
            params.page_size = pageSize;
            return this;
        }

        public ExcellentTeacherListParams build() {
            return params;
        }

        @Override
        public ExcellentTeacherListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
