/*
 * Builds goods search requests from two string maps: conditions holds filters under snake_case
 * keys and page_infos holds paging. The Builder constructor creates both maps, each setter puts
 * one or two entries and returns the builder, and the build methods return the single instance the
 * builder owns. Calling a setter twice for the same key overwrites the first value, and a setter
 * never called leaves its key absent from the map.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.ApiClientConfig;
import java.util.HashMap;
import java.util.Map;

public class GoodsParams extends BaseParams {
    /**
     * Public, and only created by the Builder constructor, so a GoodsParams made with new directly
     * has null maps.
     */
    public Map<String, String> conditions;//查询条件
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<GoodsParams> {
        private final GoodsParams params = new GoodsParams();

        /**
         * Creating the maps here is what lets every setter call put without a null check.
         */
        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public Builder cityId(String cityId) {
            params.conditions.put("city_id", cityId);
            return this;
        }

        public Builder category(String category) {
            params.conditions.put("category", category);
            return this;
        }

        public Builder sort(String sort) {
            params.conditions.put("sort", sort);
            return this;
        }

        /**
         * Writes the coordinates under separate lng and lat keys; a null argument is stored as a
         * null value, since HashMap allows it.
         */
        public Builder lngLat(String lng, String lat) {
            params.conditions.put("lng", lng);
            params.conditions.put("lat", lat);
            return this;
        }

        public Builder nearby(String nearby) {
            params.conditions.put("nearby", nearby);
            return this;
        }

        public Builder gradeId(String gradeId) {
            params.conditions.put("grade_id", gradeId);
            return this;
        }

        public Builder goodsName(String goodsName) {
            params.conditions.put("goods_name", goodsName);
            return this;
        }

        public Builder start_date(String startDate) {
            params.conditions.put("start_date", startDate);
            return this;
        }

        public Builder districtId(String districtId) {
            params.conditions.put("district_id", districtId);
            return this;
        }

        public Builder teacherId(String teacherId) {
            params.conditions.put("teacher_id", teacherId);
            return this;
        }

        public Builder retreatRule(String retreatRule) {
            params.conditions.put("retreat_rule", retreatRule);
            return this;
        }

        /**
         * The set prefix here and on setTransfer and setOpenClass does not change behaviour; these
         * put into conditions like every other filter.
         */
        public Builder setAudition(String audition) {
            params.conditions.put("audition", audition);
            return this;
        }

        public Builder setTransfer(String transfer) {
            params.conditions.put("transfer", transfer);
            return this;
        }

        public Builder setOpenClass(String openClass) {
            params.conditions.put("open_class", openClass);
            return this;
        }

        public Builder continuousSignUp(String continuousSignUp) {
            params.conditions.put("continuous_sign_up", continuousSignUp);
            return this;
        }

        public Builder isShow(String isShow) {
            params.conditions.put("is_show", isShow);
            return this;
        }

        public Builder classWeek(String classWeek) {
            params.conditions.put("class_week", classWeek);
            return this;
        }

        public Builder classTime(String classTime) {
            params.conditions.put("class_time", classTime);
            return this;
        }

        public Builder packages(String packages) {
            params.conditions.put("packages", packages);
            return this;
        }

        public Builder campusId(String campusId) {
            params.conditions.put("campus_id", campusId);
            return this;
        }

        public Builder discountPlanId(String discountPlanId) {
            params.conditions.put("discount_plan_id", discountPlanId);
            return this;
        }

        public Builder priceRegion(String priceRegion) {
            params.conditions.put("price_region", priceRegion);
            return this;
        }

        public Builder privileges(String privileges) {
            params.conditions.put("privileges", privileges);
            return this;
        }

        /**
         * Converts the ints to decimal strings by concatenation, so pageInfo(2, 20) stores
         * curr_page "2" and page_size "20"; zero or negative values pass through as written.
         */
        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", currPage + "");
            params.page_infos.put("page_size", pageSize + "");
            return this;
        }

        public GoodsParams build() {
            return params;
        }

        /**
         * Sets merchant_id to the current merchant of ApiClientConfig.
         */
        public GoodsParams buildWithDefaultMerchantId() {
            return buildWithMerchantId(ApiClientConfig.getMerchantId());
        }

        /**
         * Also reached through buildWithDefaultMerchantId; merchant_id goes on the params object
         * itself, not into the conditions map.
         */
        @Override
        public GoodsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
