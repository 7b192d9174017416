/*
 * Models one order's details in a flat bean of fourteen fields covering course, campus, student,
 * amounts, times and trade number. All are strings except status, an int that defaults to 0 if
 * never set.
 */
package com.renteto.parents.api.response;

public class RollingDetailsResponse extends BaseResponse {
    public RollingDetails result;

    public static class RollingDetails {
        public String buy_class_hour;
        public String campus_name;
        public String cancel_type;
        public String course_name;
        public String created;
        public String modified;
        public String order_id;
        public String payment_method;
        public String photo;
        public String real_amount;
        public int status;
        public String student_name;
        public String trade_no;
        public String unit_price;
    }
}
