/*
 * Holds category, district, campus and city ids for a teacher list request, set through a chained
 * builder. The builder owns one instance, and build or buildWithMerchantId return it as is, so
 * unset ids stay null and later setter calls still change the returned object.
 */
package com.renteto.parents.api.params;

public class GoodsTeacherListParams extends BaseParams {
    private String category_id;
    private String district_id;
    private String campus_id;
    private String city_id;

    public static class Builder implements BaseBuilder<GoodsTeacherListParams> {
        private final GoodsTeacherListParams params = new GoodsTeacherListParams();

        public Builder categoryId(String categoryId) {
            params.category_id = categoryId;
            return this;
        }

        public Builder districtId(String districtId) {
            params.district_id = districtId;
            return this;
        }

        public Builder campusId(String campusId) {
            params.campus_id = campusId;
            return this;
        }

        public Builder cityId(String cityId) {
            params.city_id = cityId;
            return this;
        }

        public GoodsTeacherListParams build() {
            return params;
        }

        /**
         * Only this path sets merchant_id.
         */
        @Override
        public GoodsTeacherListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
