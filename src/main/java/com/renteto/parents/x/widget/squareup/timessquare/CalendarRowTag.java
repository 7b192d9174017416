package com.renteto.parents.x.widget.squareup.timessquare;

import java.util.Date;

/**
 * The tag of a day cell: the grid row it sits in and its date.
 */
public class CalendarRowTag {
    private final int row;
    private final Date date;

    public CalendarRowTag(int row, Date date) {
        this.row = row;
        this.date = date;
    }

    public int getRow() {
        return row;
    }

    public Date getDate() {
        return date;
    }

    @Override
    public String toString() {
        return "CalendarRowTag{row=" + row + ", date=" + date + "}";
    }
}
