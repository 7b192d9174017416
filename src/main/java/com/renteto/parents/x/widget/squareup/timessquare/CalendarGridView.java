/*
 * Builds the whole month grid once, in the constructor: six CalendarRowView rows of seven
 * CalendarCellView cells. Callers then refill these same cells through cellAt instead of adding or
 * removing views.
 */
package com.renteto.parents.x.widget.squareup.timessquare;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The six week rows of a month, top to bottom.
 */
public class CalendarGridView extends LinearLayout {
    static final int ROWS = 6;
    static final int DAYS = 7;

    public CalendarGridView(Context context) {
        this(context, null);
    }

    public CalendarGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        for (int row = 0; row < ROWS; row++) {
            CalendarRowView rowView = new CalendarRowView(context);
            for (int day = 0; day < DAYS; day++) {
                rowView.addView(new CalendarCellView(context));
            }
            addView(rowView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    CalendarCellView cellAt(int row, int day) {
        // Every child must be a CalendarRowView of seven cells. The row must lie in 0..5 and the
        // day in 0..6; out of range, getChildAt returns null and the call on it fails.
        return (CalendarCellView) ((CalendarRowView) getChildAt(row)).getChildAt(day);
    }
}
