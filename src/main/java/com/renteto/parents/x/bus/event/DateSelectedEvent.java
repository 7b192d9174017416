package com.renteto.parents.x.bus.event;

import java.util.Date;

/**
 * A day picked in a timetable calendar.
 */
public class DateSelectedEvent {
    private final Date date;

    public DateSelectedEvent(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
