/*
 * Gathers the fields of a rolling order for a course and a student into one AddRollingOrderParams
 * object through a chaining Builder. Every value, including purchase_number, total_price and
 * is_verification, is kept as a String exactly as passed, with no parsing or checks.
 */
package com.renteto.parents.api.params;

public class AddRollingOrderParams extends BaseParams {
    private String parent_id;
    private String course_id;
    private String student_id;
    private String student_name;
    private String purchase_number;
    private String total_price;
    private String is_verification;

    /**
     * The builder owns one instance for its whole life, and build and buildWithMerchantId both
     * return it, so setters called afterwards still change an object already handed out.
     */
    public static class Builder implements BaseBuilder<AddRollingOrderParams> {
        private final AddRollingOrderParams params = new AddRollingOrderParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder courseId(String courseId) {
            params.course_id = courseId;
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

        public Builder purchaseNumber(String purchaseNumber) {
            params.purchase_number = purchaseNumber;
            return this;
        }

        public Builder totalPrice(String totalPrice) {
            params.total_price = totalPrice;
            return this;
        }

        public Builder isVerification(String isVerification) {
            params.is_verification = isVerification;
            return this;
        }

        public AddRollingOrderParams build() {
            return params;
        }

        /**
         * Overwrites the merchant_id that was taken from ApiClientConfig when the builder was
         * created.
         */
        @Override
        public AddRollingOrderParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
