/*
 * Narrows invoice courses by parent, student, campus, year and season ids, each set by its own
 * chained builder method. The builder keeps one instance and both build methods return it, so any
 * id not set stays null and setting one twice keeps the last value.
 */
package com.renteto.parents.api.params;

public class InvoiceCoursesParams extends BaseParams {
    private String parent_id;
    private String student_id;
    private String campus_id;
    private String year_id;
    private String season_id;

    public static class Builder implements BaseBuilder<InvoiceCoursesParams> {
        private final InvoiceCoursesParams params = new InvoiceCoursesParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder studentId(String studentId) {
            params.student_id = studentId;
            return this;
        }

        public Builder campusId(String campusId) {
            params.campus_id = campusId;
            return this;
        }

        public Builder yearId(String yearId) {
            params.year_id = yearId;
            return this;
        }

        public Builder seasonId(String seasonId) {
            params.season_id = seasonId;
            return this;
        }

        public InvoiceCoursesParams build() {
            return params;
        }

        /**
         * The merchant id is stored on the instance itself, alongside the five ids, before it is
         * returned.
         */
        @Override
        public InvoiceCoursesParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
