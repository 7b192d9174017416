/*
 * Builds a paged teacher search: campus, city, category, grade, district, name, sex and seniority
 * filters each become a key in the conditions map, and paging goes into page_infos. The Builder
 * creates both maps up front, and each setter writes into the one instance that build returns.
 * Only filters that were actually set appear as keys.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class TeachersParams extends BaseParams {
    public Map<String, String> conditions;//查询条件
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<TeachersParams> {
        private final TeachersParams params = new TeachersParams();

        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public Builder campusId(String campusId) {
            // Each filter setter overwrites any earlier value under its key, and a null argument
            // stores the key with a null value, as HashMap permits.
            params.conditions.put("campus_id", campusId);
            return this;
        }

        public Builder cityId(String cityId) {
            params.conditions.put("city_id", cityId);
            return this;
        }

        public Builder categoryId(String categoryId) {
            params.conditions.put("category_id", categoryId);
            return this;
        }

        public Builder gradeId(String gradeId) {
            params.conditions.put("grade_id", gradeId);
            return this;
        }

        public Builder districtId(String districtId) {
            params.conditions.put("district_id", districtId);
            return this;
        }

        public Builder name(String name) {
            params.conditions.put("name", name);
            return this;
        }

        public Builder sex(String sex) {
            params.conditions.put("sex", sex);
            return this;
        }

        public Builder seniority(String seniority) {
            params.conditions.put("seniority", seniority);
            return this;
        }

        public Builder pageInfo(int currPage, int pageSize) {
            // Paging values are turned into strings: pageInfo(2, 10) stores curr_page "2" and
            // page_size "10".
            params.page_infos.put("curr_page", currPage + "");
            params.page_infos.put("page_size", pageSize + "");
            return this;
        }

        public TeachersParams build() {
            return params;
        }

        @Override
        public TeachersParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
