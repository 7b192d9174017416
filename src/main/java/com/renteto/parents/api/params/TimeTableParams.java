/*
 * Builds request parameters for a timetable query by parent, student, open date and month, held as
 * private fields. Each setter writes one field of the single instance the Builder owns, and build
 * or buildWithMerchantId returns that instance.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.ApiClientConfig;

public class TimeTableParams extends BaseParams {
    private String parent_id;
    private String student_id;
    private String open_date;
    private String current_month;

    public static class Builder implements BaseBuilder<TimeTableParams> {
        private final TimeTableParams params = new TimeTableParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder studentId(String studentId) {
            params.student_id = studentId;
            return this;
        }

        public Builder openDate(String openDate) {
            params.open_date = openDate;
            return this;
        }

        public Builder currentMonth(String currentMonth) {
            params.current_month = currentMonth;
            return this;
        }

        /**
         * No copy is made: later setter calls change the object already returned, and merchant_id
         * keeps whatever value it had.
         */
        public TimeTableParams build() {
            return params;
        }

        /**
         * Sets merchant_id to the current merchant of ApiClientConfig.
         */
        public TimeTableParams builderWithDefaultMerchantId() {
            return buildWithMerchantId(ApiClientConfig.getMerchantId());
        }

        @Override
        public TimeTableParams buildWithMerchantId(String merchant_id) {
            // Overwrites merchant_id on the shared instance and returns it, ending the chain.
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
