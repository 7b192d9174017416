/*
 * Models a course plan reply whose result is a list of Result entries, each with status, timing
 * and naming strings plus a nested list of RecordlistBean pairs. Every field is private and
 * exposed only by a getter, and there are no setters, so nothing in these classes changes a value
 * once set.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class LookCoursePlanResponse extends BaseResponse {
    private List<Result> result;

    public List<Result> getResult() {
        return result;
    }

    /**
     * Both Result and its RecordlistBean entries carry recordpath and serial, so a path can be
     * found on the entry itself or on each record.
     */
    public static class Result {
        private String live_category;
        private String live_status;
        private String open_time;
        private List<RecordlistBean> recordlist;
        private String recordpath;
        private String serial;
        private String unit_name;

        public String getLive_category() {
            return live_category;
        }

        public String getLive_status() {
            return live_status;
        }

        public String getOpen_time() {
            return open_time;
        }

        public List<RecordlistBean> getRecordlist() {
            return recordlist;
        }

        public String getRecordpath() {
            return recordpath;
        }

        public String getSerial() {
            return serial;
        }

        public String getUnit_name() {
            return unit_name;
        }

        public static class RecordlistBean {
            private String recordpath;
            private String serial;

            public String getRecordpath() {
                return recordpath;
            }

            public String getSerial() {
                return serial;
            }
        }
    }
}
