/*
 * Builds a paged campus search: city, coordinates, sort, category, district, nearby and
 * campus-name filters go into the conditions map, and paging goes into page_infos. The Builder
 * creates both maps up front, and each setter writes into the one instance that build returns. A
 * filter that is never set is absent from the map.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class SearchCampusParams extends BaseParams {
    public Map<String, String> conditions;//查询条件
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<SearchCampusParams> {
        private final SearchCampusParams params = new SearchCampusParams();

        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public Builder cityId(String cityId) {
            params.conditions.put("city_id", cityId);
            return this;
        }

        /**
         * Takes lat before lng, the opposite order to RollingCourseParams.Builder.lngLat.
         */
        public Builder location(String lat, String lng) {
            params.conditions.put("lat", lat);
            params.conditions.put("lng", lng);
            return this;
        }

        public Builder sort(String sort) {
            params.conditions.put("sort", sort);
            return this;
        }

        public Builder category(String category) {
            params.conditions.put("category", category);
            return this;
        }

        public Builder districtId(String districtId) {
            params.conditions.put("district_id", districtId);
            return this;
        }

        public Builder nearby(String nearby) {
            params.conditions.put("nearby", nearby);
            return this;
        }

        public Builder campusName(String campusName) {
            params.conditions.put("campus_name", campusName);
            return this;
        }

        /**
         * Sets both paging keys: currPage(2, 20) stores curr_page "2" and page_size "20".
         */
        public Builder currPage(int currPage, int pageSize) {
            params.page_infos.put("curr_page", currPage + "");
            params.page_infos.put("page_size", pageSize + "");
            return this;
        }

        public SearchCampusParams build() {
            return params;
        }

        @Override
        public SearchCampusParams buildWithMerchantId(String merchant_id) {
            // Sets the inherited merchant_id field, not an entry in the conditions map.
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
