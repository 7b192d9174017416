package com.renteto.parents.api.params;

public class LookCoursePlanParams extends BaseParams {
    private String campus_id;
    private String keyword;

    public static class Builder implements BaseBuilder<LookCoursePlanParams> {
        private final LookCoursePlanParams params = new LookCoursePlanParams();

        public Builder setData(String campusId, String keyword) {
            params.campus_id = campusId;
            params.keyword = keyword;
            return this;
        }

        public LookCoursePlanParams build() {
            return params;
        }

        @Override
        public LookCoursePlanParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
