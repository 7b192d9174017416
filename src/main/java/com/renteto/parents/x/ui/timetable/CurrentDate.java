/*
 * Keeps one process-wide Date in a lazily created holder singleton, starting at creation time;
 * getDate returns a fresh current time whenever the stored date is null.
 */
package com.renteto.parents.x.ui.timetable;

import java.util.Date;

public class CurrentDate {
    private Date date = new Date();

    private CurrentDate() {
    }

    public static CurrentDate getInstance() {
        return Holder.INSTANCE;
    }


    private static class Holder {
        private static final CurrentDate INSTANCE = new CurrentDate();
    }

    public Date getDate() {
        return date == null ? new Date() : date;
    }

    public void setDate(Date date) {
        this.date = date;
    }
}
