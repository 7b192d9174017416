/*
 * Reply whose Result type declares no fields, so it carries no data beyond BaseResponse.
 */
package com.renteto.parents.api.response;

public class NearestCampusResponse extends BaseResponse {
    public Result result;

    public static class Result {
    }
}
