/*
 * Models the live lesson list: result holds a list of Data entries, each describing one live
 * session with server, account, teacher and schedule strings. Each Data also holds a nested
 * LiveGoods263DataBean with room details. Fields are private with getters only, except
 * Result.data, which is public and also has a getter. No type here has setters, so nothing in
 * these classes changes a value after it is set.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class OnLineLiveStreamResponse extends BaseResponse {
    /**
     * Private and without a setter; callers read it only through getResult.
     */
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        /**
         * Public yet also returned by getData, so callers can reach the list either way. The
         * getter returns this same list object, not a copy.
         */
        public List<Data> data;

        public List<Data> getData() {
            return data;
        }

        public static class Data {
            private String domain;
            private String goods_id;
            private String goods_name;
            /**
             * isp_type is the only int field in Data and defaults to 0 if never set; every other
             * value is a string or the nested bean.
             */
            private int isp_type;
            /**
             * Java leaves this null unless it is set, and the getter returns it unchanged, so
             * callers should check for null before reading roomId or title.
             */
            private LiveGoods263DataBean live_goods_263_data;
            private String live_status;
            private String open_data_section;
            private String serial;
            private String servername;
            private String student_id;
            private String teacher_name;
            private String teacher_photo;
            private String time;
            private String username;
            private String userpassword;
            private String usertype;
            private String week;

            public String getDomain() {
                return domain;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public int getIsp_type() {
                return isp_type;
            }

            public LiveGoods263DataBean getLive_goods_263_data() {
                return live_goods_263_data;
            }

            public String getLive_status() {
                return live_status;
            }

            public String getOpen_data_section() {
                return open_data_section;
            }

            public String getSerial() {
                return serial;
            }

            public String getServername() {
                return servername;
            }

            public String getStudent_id() {
                return student_id;
            }

            public String getTeacher_name() {
                return teacher_name;
            }

            public String getTeacher_photo() {
                return teacher_photo;
            }

            public String getTime() {
                return time;
            }

            public String getUsername() {
                return username;
            }

            public String getUserpassword() {
                return userpassword;
            }

            public String getUsertype() {
                return usertype;
            }

            public String getWeek() {
                return week;
            }

            /**
             * Three string fields behind getters; this is the only type nested inside Data.
             */
            public static class LiveGoods263DataBean {
                private String roomId;
                private String studentClientPassword;
                private String title;

                public String getRoomId() {
                    return roomId;
                }

                public String getStudentClientPassword() {
                    return studentClientPassword;
                }

                public String getTitle() {
                    return title;
                }
            }
        }
    }
}
