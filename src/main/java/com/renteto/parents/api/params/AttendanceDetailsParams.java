/*
 * Identifies whose attendance details to fetch by goods, parent and student ids, each set through
 * a chaining Builder method.
 */
package com.renteto.parents.api.params;

public class AttendanceDetailsParams extends BaseParams {
    private String goods_id;
    private String parent_id;
    private String student_id;

    /**
     * The setters may be called in any order and repeated, and the last value written for a field
     * wins.
     */
    public static class Builder implements BaseBuilder<AttendanceDetailsParams> {
        private final AttendanceDetailsParams params = new AttendanceDetailsParams();

        public Builder goodsId(String goodsId) {
            params.goods_id = goodsId;
            return this;
        }

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder studentId(String studentId) {
            params.student_id = studentId;
            return this;
        }

        public AttendanceDetailsParams build() {
            return params;
        }

        /**
         * Replaces the merchant_id that was read from ApiClientConfig when this builder was
         * created.
         */
        @Override
        public AttendanceDetailsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
