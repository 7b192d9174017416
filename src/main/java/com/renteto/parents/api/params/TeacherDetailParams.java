/*
 * Carries one teacher_id, set through a Builder that returns its single instance from build, or
 * from buildWithMerchantId with merchant_id set.
 */
package com.renteto.parents.api.params;

public class TeacherDetailParams extends BaseParams {
    private String teacher_id;

    public static class Builder implements BaseBuilder<TeacherDetailParams> {
        /**
         * Created once with the Builder, so every build call on that Builder returns this same
         * object.
         */
        private final TeacherDetailParams params = new TeacherDetailParams();

        public Builder teacherId(String teacherId) {
            params.teacher_id = teacherId;
            return this;
        }

        public TeacherDetailParams build() {
            return params;
        }

        @Override
        public TeacherDetailParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
