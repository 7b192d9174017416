/*
 * Carries a parent_id and a student_id as plain fields, not in a conditions map, and has no
 * paging. The Builder fills one instance, returned by build or by buildWithMerchantId after it
 * sets merchant_id.
 */
package com.renteto.parents.api.params;

public class StudentLessonListParams extends BaseParams {
    private String parent_id;
    private String student_id;

    public static class Builder implements BaseBuilder<StudentLessonListParams> {
        private final StudentLessonListParams params = new StudentLessonListParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder studentId(String studentId) {
            params.student_id = studentId;
            return this;
        }

        public StudentLessonListParams build() {
            return params;
        }

        @Override
        public StudentLessonListParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
