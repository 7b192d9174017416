/*
 * Builds a paged query for a campus as two string maps, one holding the campus id and one the page
 * number and size.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class GoodsImgVideoParams extends BaseParams {
    public Map<String, String> conditions;//查询条件

    public Map<String, String> page_infos;


    public static class Builder implements BaseBuilder<GoodsImgVideoParams> {

        private final GoodsImgVideoParams params = new GoodsImgVideoParams();

        /**
         * Creates the maps the setters write into; without them campusId and pageInfo would throw
         * a NullPointerException.
         */
        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public Builder campusId(String campusId) {
            params.conditions.put("campus_id", campusId);
            return this;
        }

        /**
         * pageInfo(1, 10) stores "1" and "10"; merchant_id is not put in either map.
         */
        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", currPage + "");
            params.page_infos.put("page_size", pageSize + "");
            return this;
        }

        public GoodsImgVideoParams build() {
            return params;
        }

        @Override
        public GoodsImgVideoParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
