/*
 * Builds a paged course search. Its filters (city, course name, nearby, coordinates, category and
 * campus) go into the conditions map, while paging goes into page_infos. The Builder makes both
 * maps in its constructor and fills one shared instance. buildWithDefaultMerchantId reads the
 * merchant from ApiClientConfig at call time and delegates to buildWithMerchantId, so both paths
 * set the inherited merchant_id the same way.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.ApiClientConfig;
import java.util.HashMap;
import java.util.Map;

public class RollingCourseParams extends BaseParams {
    public Map<String, String> conditions;//查询条件
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<RollingCourseParams> {
        private final RollingCourseParams params = new RollingCourseParams();

        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public Builder cityId(String cityId) {
            params.conditions.put("city_id", cityId);
            return this;
        }

        public Builder courseName(String courseName) {
            params.conditions.put("course_name", courseName);
            return this;
        }

        public Builder nearby(String nearby) {
            params.conditions.put("nearby", nearby);
            return this;
        }

        public Builder lngLat(String lng, String lat) {
            // Takes lng before lat, the reverse of SearchCampusParams.Builder.location, so swapped
            // arguments here store each coordinate under the other key.
            params.conditions.put("lng", lng);
            params.conditions.put("lat", lat);
            return this;
        }

        public Builder category(String category) {
            params.conditions.put("category", category);
            return this;
        }

        public Builder campusId(String campusId) {
            params.conditions.put("campus_id", campusId);
            return this;
        }

        public Builder pageInfo(int currPage, int pageSize) {
            // pageInfo(3, 15) stores curr_page "3" and page_size "15", and calling it again
            // replaces both.
            params.page_infos.put("curr_page", currPage + "");
            params.page_infos.put("page_size", pageSize + "");
            return this;
        }

        public RollingCourseParams build() {
            return params;
        }

        /**
         * Sets merchant_id to the current merchant of ApiClientConfig.
         */
        public RollingCourseParams buildWithDefaultMerchantId() {
            return buildWithMerchantId(ApiClientConfig.getMerchantId());
        }

        @Override
        public RollingCourseParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
