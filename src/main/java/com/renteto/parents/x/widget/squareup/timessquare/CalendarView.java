/*
 * Fills a fixed six-by-seven CalendarGridView with the days around one month and wires each cell's
 * click. setMonthCalendar has to run first: it gives each cell its text, state, CalendarRowTag and
 * click listener, and markDatesOfMonth reads the dates back from those tags. Selection lives only
 * in the cells' selected flags. A click on a day of the month clears every cell before selecting
 * one, while markDatesOfMonth with select can select several. The listener field is read at click
 * time, so it may be set before or after a month is filled.
 */
package com.renteto.parents.x.widget.squareup.timessquare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Shows one month as a grid of six weeks. Tapping a day of the month selects it and reports the
 * date; tapping a day of a neighbouring month reports that month. Days with lessons can be marked.
 */
public class CalendarView extends FrameLayout {
    private final CalendarGridView grid;
    /**
     * May be null; both click paths check it before calling.
     */
    private OnDateSelectedListener onDateSelectedListener;

    public interface OnDateSelectedListener {
        void onDateSelected(View view, Date date);

        void onMonthSelected(Date date);
    }

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        grid = new CalendarGridView(context);
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public CalendarGridView getGrid() {
        return grid;
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.onDateSelectedListener = listener;
    }

    /**
     * Fills the grid for the month of the given calendar, starting on the week's first day.
     */
    public void setMonthCalendar(Calendar month) {
        final int shownMonth = month.get(Calendar.MONTH);
        // Cloned so the set and add calls below move a copy, not the caller's calendar.
        Calendar day = (Calendar) month.clone();
        day.set(Calendar.DAY_OF_MONTH, 1);
        // The offset is the number of days between the start of the week and the 1st. With Monday
        // as first day (2) and a month starting on Thursday (5): (5 − 2 + 7) % 7 = 3, so the grid
        // starts three days earlier. The +7 keeps the result non-negative: a Sunday 1st (1) gives
        // (1 − 2 + 7) % 7 = 6.
        int offset = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
        day.add(Calendar.DAY_OF_MONTH, -offset);
        // Taken once, so every cell is compared with the same moment.
        Calendar now = Calendar.getInstance();
        for (int row = 0; row < CalendarGridView.ROWS; row++) {
            for (int col = 0; col < CalendarGridView.DAYS; col++) {
                final CalendarCellView cell = grid.cellAt(row, col);
                // Each cell keeps its own Date for the click listener, because day keeps advancing
                // through the loop.
                final Date date = day.getTime();
                // Only the month number is compared. The 42 days cover at most three consecutive
                // months, so a padding day never shares the shown month's number.
                final boolean inMonth = day.get(Calendar.MONTH) == shownMonth;
                cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                cell.setTag(new CalendarRowTag(row, date));
                // Cells are reused from month to month, so earlier marks and selections are reset
                // here.
                cell.setMarked(false);
                cell.setSelected(false);
                // Runs after setSelected(false), so updateColor sees the cleared selection
                // together with the new flags.
                cell.setState(inMonth, sameDay(day, now));
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A day from a neighbouring month is never selected; the listener instead
                        // gets onMonthSelected with that day's date.
                        if (inMonth) {
                            clearOldSelections();
                            cell.setSelected(true);
                            if (onDateSelectedListener != null) onDateSelectedListener.onDateSelected(cell, date);
                        } else if (onDateSelectedListener != null) {
                            onDateSelectedListener.onMonthSelected(date);
                        }
                    }
                });
                // Six rows of seven give 42 days, so the last cell shows the start date plus 41.
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    public void clearOldSelections() {
        for (int row = 0; row < CalendarGridView.ROWS; row++) {
            for (int col = 0; col < CalendarGridView.DAYS; col++) {
                grid.cellAt(row, col).setSelected(false);
            }
        }
    }

    /**
     * Marks the days of the given month that appear in dates. clearOld first removes earlier
     * marks; select also selects the marked days.
     */
    public void markDatesOfMonth(int year, int month, boolean clearOld, boolean select, ArrayList<Calendar> dates) {
        for (int row = 0; row < CalendarGridView.ROWS; row++) {
            for (int col = 0; col < CalendarGridView.DAYS; col++) {
                CalendarCellView cell = grid.cellAt(row, col);
                // Cells without a CalendarRowTag, such as those in a grid never filled, are
                // skipped.
                if (!(cell.getTag() instanceof CalendarRowTag)) continue;
                Calendar cellDay = Calendar.getInstance();
                cellDay.setTime(((CalendarRowTag) cell.getTag()).getDate());
                // month is compared with Calendar.MONTH, so it is zero-based (March is 2). Cells
                // of neighbouring months are left untouched, so their marks remain.
                if (cellDay.get(Calendar.YEAR) != year || cellDay.get(Calendar.MONTH) != month) continue;
                boolean hit = false;
                if (dates != null) {
                    for (Calendar d : dates) {
                        // A linear scan of dates for each cell: 42 cells times the list length.
                        if (sameDay(d, cellDay)) {
                            hit = true;
                            break;
                        }
                    }
                }
                if (hit) {
                    cell.setMarked(true);
                    if (select) cell.setSelected(true);
                } else if (clearOld) {
                    cell.setMarked(false);
                }
            }
        }
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        // Equal when year and day of year match, whatever the time of day.
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
