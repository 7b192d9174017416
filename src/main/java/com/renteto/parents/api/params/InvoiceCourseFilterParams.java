/*
 * Carries parent and student ids for an invoice course filter request. A chained builder writes
 * them into one instance that build and buildWithMerchantId both return without copying, so ids
 * left unset stay null.
 */
package com.renteto.parents.api.params;

public class InvoiceCourseFilterParams extends BaseParams {
    private String parent_id;
    private String student_id;

    public static class Builder implements BaseBuilder<InvoiceCourseFilterParams> {
        private final InvoiceCourseFilterParams params = new InvoiceCourseFilterParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder studentId(String studentId) {
            params.student_id = studentId;
            return this;
        }

        public InvoiceCourseFilterParams build() {
            return params;
        }

        @Override
        public InvoiceCourseFilterParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
