/*
 * Requests a page of a parent's invoice records; the builder turns int paging values into strings
 * and returns its one shared instance from either build method.
 */
package com.renteto.parents.api.params;

public class InvoiceRecordsParams extends BaseParams {
    private String parent_id;
    private String curr_page;
    private String page_size;

    public static class Builder implements BaseBuilder<InvoiceRecordsParams> {
        private final InvoiceRecordsParams params = new InvoiceRecordsParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        /**
         * String.valueOf gives the decimal text, so currPage(3) stores "3"; no range check is
         * made.
         */
        public Builder currPage(int currPage) {
            params.curr_page = String.valueOf(currPage);
            return this;
        }

        public Builder pageSize(int pageSize) {
            params.page_size = String.valueOf(pageSize);
            return this;
        }

        public InvoiceRecordsParams build() {
            return params;
        }

        @Override
        public InvoiceRecordsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
