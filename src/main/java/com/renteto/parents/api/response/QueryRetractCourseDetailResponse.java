/*
 * Reply whose result.data is a list of RetractDetail, a type that declares no fields.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class QueryRetractCourseDetailResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<RetractDetail> data;

        public static class RetractDetail {
        }
    }
}
