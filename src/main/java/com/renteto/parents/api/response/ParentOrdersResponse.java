/*
 * Models a page of orders: result has the data list, an int total and time_length. Each
 * ParentOrder groups its items into four lists, course_roll, full_roll, oto_courses and sub_goods,
 * all of the same ParentSubOrder type. order_type is an int and defaults to 0 if never set.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class ParentOrdersResponse extends BaseResponse {
    public Result result;

    public static class Result {
        public List<ParentOrder> data;
        public int total;
        public String time_length;

        public static class ParentOrder {
            public String campus_id;
            public String campus_name;
            public List<ParentSubOrder> course_roll;
            public String created;
            public List<ParentSubOrder> full_roll;
            public String is_class_otos;
            public String is_online;
            public String order_id;
            public int order_type;
            public List<ParentSubOrder> oto_courses;
            public String real_amount;
            public String status;
            public List<ParentSubOrder> sub_goods;
            public String system_time;

            public static class ParentSubOrder {
                public String is_finished;
                public String sub_goods_name;
                public String sub_order_id;
            }
        }
    }
}
