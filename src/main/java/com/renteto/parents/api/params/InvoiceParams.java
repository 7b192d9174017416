/*
 * Gathers an invoice application: parent, platform and student ids, contact phone and email,
 * invoice type and header, the chosen courses and an optional mark_person flag. The builder writes
 * each onto one shared instance, and build or buildWithMerchantId return it unchanged.
 */
package com.renteto.parents.api.params;

import com.renteto.parents.api.response.InvoiceCoursesResponse;
import java.util.ArrayList;
import java.util.List;

public class InvoiceParams extends BaseParams {
    private String parent_id;
    private String platform_id;
    private String student_id;
    private String phone;
    private String email;
    private String type;
    private String header;
    /**
     * Reuses the course type of InvoiceCoursesResponse rather than a separate request type.
     */
    private List<InvoiceCoursesResponse.Result.InvoiceCourse> goods_order;
    private String mark_person;

    public static class Builder implements BaseBuilder<InvoiceParams> {
        private final InvoiceParams params = new InvoiceParams();

        public Builder parentId(String parentId) {
            params.parent_id = parentId;
            return this;
        }

        public Builder platformId(String platformId) {
            params.platform_id = platformId;
            return this;
        }

        public Builder studentId(String studentId) {
            params.student_id = studentId;
            return this;
        }

        public Builder phone(String phone) {
            params.phone = phone;
            return this;
        }

        public Builder email(String email) {
            params.email = email;
            return this;
        }

        public Builder type(String type) {
            params.type = type;
            return this;
        }

        public Builder header(String header) {
            params.header = header;
            return this;
        }

        /**
         * Assigns the caller's list itself, replacing any earlier one rather than appending, so
         * later edits to that list show in the params.
         */
        public Builder addCourses(ArrayList<InvoiceCoursesResponse.Result.InvoiceCourse> courses) {
            params.goods_order = courses;
            return this;
        }

        /**
         * Takes no argument and always writes "1"; if never called, mark_person stays null.
         */
        public Builder markPerson() {
            params.mark_person = "1";
            return this;
        }

        public InvoiceParams build() {
            return params;
        }

        @Override
        public InvoiceParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
