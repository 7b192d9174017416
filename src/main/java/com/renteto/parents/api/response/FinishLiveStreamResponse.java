/*
 * Holds a list of course entries, each with goods, student and teacher fields and an
 * open_data_section string. Unlike the other responses here, result and Data's fields are private
 * and read through getters. Result's data list is public and also has a getter.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class FinishLiveStreamResponse extends BaseResponse {
    private Result result;

    /**
     * The only accessor for the private result; this class has no setter.
     */
    public Result getResult() {
        return result;
    }

    public static class Result {
        public List<Data> data;

        public List<Data> getData() {
            return data;
        }

        public static class Data {
            /**
             * Private and exposed by getters only, so outside code can read these but not assign
             * them.
             */
            private String goods_id;
            private String goods_name;
            private String open_data_section;
            private String student_id;
            private String teacher_name;
            private String teacher_photo;

            public String getGoods_id() {
                return goods_id;
            }

            public String getStudent_id() {
                return student_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getOpen_data_section() {
                return open_data_section;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public String getTeacher_photo() {
                return teacher_photo;
            }
        }
    }
}
