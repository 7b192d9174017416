/*
 * Holds the unread push-message total, as a string, and today's course count, as an int.
 */
package com.renteto.parents.api.response;

/**
 * App推送消息数量接口
 */

public class GetMessageNumResponse extends BaseResponse {


    /**
     * result : {"message_total_unread_number":0,"today_course":0}
     */

    public Result result;

    public static class Result {
        public String message_total_unread_number;
        public int today_course;
    }
}
