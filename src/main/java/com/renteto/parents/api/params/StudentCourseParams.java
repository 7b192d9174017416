/*
 * Builds a paged list query filtered by student_id and status in the conditions map, with
 * curr_page and page_size in page_infos. The Builder makes both maps in its constructor and fills
 * one shared instance, which both build and buildWithMerchantId return.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class StudentCourseParams extends BaseParams {
    public Map<String, String> conditions;//查询条件
    public Map<String, String> page_infos;

    public static class Builder implements BaseBuilder<StudentCourseParams> {
        private final StudentCourseParams params = new StudentCourseParams();

        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        public Builder studentId(String studentId) {
            params.conditions.put("student_id", studentId);
            return this;
        }

        public Builder status(String status) {
            // Status is stored as the given string; unlike in ParentOrdersParams, it is not
            // converted from an int.
            params.conditions.put("status", status);
            return this;
        }

        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", currPage + "");
            params.page_infos.put("page_size", pageSize + "");
            return this;
        }

        public StudentCourseParams build() {
            return params;
        }

        @Override
        public StudentCourseParams buildWithMerchantId(String merchant_id) {
            params.merchant_id = merchant_id;
            return params;
        }
    }
}
