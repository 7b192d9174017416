/*
 * Gathers the request fields parent_id, the student details, campus_id, oto_id, oto_son_id,
 * teaching_mode, class_hour and money through Builder, all as strings. Builder fills the one
 * instance it owns and returns it from build or buildWithMerchantId.
 */
package com.renteto.parents.api.params;

public class AddOtoOrderParams extends BaseParams {
    private String parent_id;
    private String student_id;
    private String student_name;
    private String campus_id;
    private String oto_id;
    private String oto_son_id;
    private String teaching_mode;
    private String class_hour;
    private String money;

    public static class Builder implements BaseBuilder<AddOtoOrderParams> {
        /**
         * Every setter returns this Builder for chaining and writes into this single object. A
         * second build call returns the same object again, changed by any setter called in
         * between.
         */
        private final AddOtoOrderParams params = new AddOtoOrderParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder studentId(String studentId) {
            params.student_id = studentId;
            return this;
        }

        public Builder studentName(String studentName) {
            params.student_name = studentName;
            return this;
        }

        public Builder campusId(String campusId) {
            params.campus_id = campusId;
            return this;
        }

        public Builder otoId(String otoId) {
            params.oto_id = otoId;
            return this;
        }

        public Builder otoSonId(String otoSonId) {
            params.oto_son_id = otoSonId;
            return this;
        }

        public Builder teachingMode(String teachingMode) {
            params.teaching_mode = teachingMode;
            return this;
        }

        public Builder classHour(String classHour) {
            params.class_hour = classHour;
            return this;
        }

        public Builder money(String money) {
            params.money = money;
            return this;
        }

        public AddOtoOrderParams build() {
            return params;
        }

        /**
         * The only setter shown for the inherited merchant_id; calling it after build also changes
         * the object already returned.
         */
        @Override
        public AddOtoOrderParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
