package com.renteto.parents.x.ui.timetable.adapter;

import com.renteto.parents.api.response.TimeTableResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * Arguments handed to the timetable pages.
 */
public class TimeTableArgs {

    /** A child's lessons by day ("yyyy-MM-dd"), passed in a page's arguments. */
    public static class TimeTableMap implements Serializable {
        private final Map<String, ArrayList<TimeTableResponse.ResultBean.TimeTableCourse>> timeTables;

        public TimeTableMap(Map<String, ArrayList<TimeTableResponse.ResultBean.TimeTableCourse>> timeTables) {
            this.timeTables = timeTables;
        }

        public Map<String, ArrayList<TimeTableResponse.ResultBean.TimeTableCourse>> getTimeTables() {
            return timeTables;
        }
    }
}
