/*
 * Shows a paged month calendar covering 41 whole years, from January twenty years back to December
 * twenty years ahead, and opens on today's month. onFinishInflate builds one Calendar per page,
 * four reusable CalendarView pages and the pager adapter, which rebinds a buffered view to each
 * month as the ViewPager asks for it. Attached pages are kept under their formatted month key in
 * activeViewHolder, which markDatesOfMonth and getTodayRow use to reach a month's view. Taps and
 * page changes go out through the date, month and month-change listeners, and the last tapped cell
 * is remembered so it can be reselected when its month is shown again.
 */
package com.renteto.parents.x.ui.timetable.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.squareup.timessquare.CalendarCellView;
import com.renteto.parents.x.widget.squareup.timessquare.CalendarGridView;
import com.renteto.parents.x.widget.squareup.timessquare.CalendarRowView;
import com.renteto.parents.x.widget.squareup.timessquare.CalendarView;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarContainer extends LinearLayout {
    static final String TAG = CalendarContainer.class.getSimpleName();
    @Bind(R.id.calendar) ViewPager calendar;
    /**
     * Formats year and month with literal characters between them; this string is the month key in
     * both maps and the first value passed to onMonthChanged.
     */
    public static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月");
    /**
     * Hyphenated year-month form, passed as the second value of onMonthChanged.
     */
    public static final SimpleDateFormat sdfNT = new SimpleDateFormat("yyyy-MM");
    public static final int PREV_YEARS = 20;
    public static final int NEXT_YEARS = 20;
    public static final int MONTHS_OF_YEAR = 12;
    /**
     * 41 years, so the adapter exposes 41 * 12 = 492 pages, one for each entry of
     * displayCalendars.
     */
    public static final int MAX_DISPLAY_YEARS = PREV_YEARS + NEXT_YEARS + 1;
    /**
     * Month key to the view attached for that month; entries are added in instantiateItem and
     * dropped in destroyItem.
     */
    private Map<String, SoftReference<CalendarView>> activeViewHolder = new HashMap<>();
    private MonthChangeListener onPageChangeListener = null;


    /**
     * One Calendar per page, in page order; index 240 plus the current 0-based month is today's
     * month, which displayCurrentMonth relies on.
     */
    private List<Calendar> displayCalendars = new ArrayList<>();
    private DateSelectedListener dateSelectedDelegate;
    private MonthSelectedListener monthSelectedDelegate;

    /**
     * Only four CalendarView instances exist; page n always uses slot n % 4, so pages attached
     * together get distinct views as long as at most four consecutive pages are live.
     */
    final int MAX_BUFFER_SIZE = 4;
    private List<CalendarView> instanceBuffer = new ArrayList<>(MAX_BUFFER_SIZE);
    /**
     * Holds at most one entry, the last tapped cell under its month key, because every tap clears
     * the map before putting.
     */
    private Map<String, View> clickedViewHolder = new HashMap<>();
    private PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return MAX_DISPLAY_YEARS * MONTHS_OF_YEAR;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((CalendarView) object);
            String key = key(position);
            // The CalendarView stays in instanceBuffer for reuse; only the month's entry is
            // removed and its soft reference cleared, so markDatesOfMonth no longer reaches it.
            if (activeViewHolder.containsKey(key)) {
                activeViewHolder.remove(key).clear();
            }

        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Reuses this slot's view, wiping selections left from the month it showed before,
            // then points it at this page's month.
            final CalendarView calendarView = instanceBuffer.get(position % MAX_BUFFER_SIZE);
            calendarView.clearOldSelections();
            calendarView.setMonthCalendar(displayCalendars.get(position));
            calendarView.setOnDateSelectedListener(new CalendarView.OnDateSelectedListener() {
                @Override
                public void onDateSelected(View view, Date date) {
                    // A new tap replaces the remembered cell so onPageSelected can restore it
                    // later; the delegate is called without a null check, so it must be set before
                    // any tap.
                    clickedViewHolder.clear();
                    clickedViewHolder.put(sdf.format(date), view);
                    dateSelectedDelegate.onDateSelected(view, date);
                }

                @Override
                public void onMonthSelected(Date date) {
                    clickedViewHolder.clear();
                }
            });
            if (activeViewHolder.containsKey(position)) {
                activeViewHolder.remove(position).clear();
            }
            // Registers the view under its month key so markDatesOfMonth and getTodayRow can find
            // it while the page is attached.
            activeViewHolder.put(key(position), new SoftReference<CalendarView>(calendarView));
            container.addView(calendarView);
            // The tag carries the month so clearMarked can re-mark each buffered view without
            // knowing its position.
            calendarView.setTag(displayCalendars.get(position));
            return calendarView;
        }

    };

    public void nextPage() {
        // ViewPager clamps the index to its page range, so at the first or last month this and
        // prevPage do nothing.
        calendar.setCurrentItem(calendar.getCurrentItem() + 1, true);
    }

    public void prevPage() {
        calendar.setCurrentItem(calendar.getCurrentItem() - 1, true);
    }

    /**
     * The listener is only stored, not registered with the ViewPager, so the container calls just
     * its onMonthChanged, from onPageSelected.
     */
    public void setOnPageChangeListener(MonthChangeListener listener) {
        onPageChangeListener = listener;
    }

    private void attachView() {
        LayoutInflater.from(getContext()).inflate(R.layout.widget_calendar_container, this, true);
        ButterKnife.bind(this);
    }

    public CalendarContainer(Context context) {
        super(context);
        attachView();
    }

    public CalendarContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        attachView();
    }

    public CalendarContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attachView();
    }

    @TargetApi(21)
    public CalendarContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        attachView();
    }

    @Override
    protected void onFinishInflate() {
        // Setup happens here, after inflation from XML; the month list must exist before the
        // adapter is set because instantiateItem reads it, and the page listener is added after
        // the jump to today so that jump fires no callbacks.
        super.onFinishInflate();
        generateCalendarInstance();
        initInstanceBuffer();
        calendar.setAdapter(adapter);
        displayCurrentMonth();
        calendar.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // This local calendar shadows the ViewPager field for the rest of the method.
                final Calendar calendar = displayCalendars.get(position);
                final String monthKey = sdf.format(calendar.getTime());
                String monthNtKey = sdfNT.format(calendar.getTime());
                if (onPageChangeListener != null) {
                    onPageChangeListener.onMonthChanged(monthKey, monthNtKey);
                }
                CalendarView calendarView = instanceBuffer.get(position % MAX_BUFFER_SIZE);
                // Posted so the remembered cell is reselected after the page view has been bound;
                // it only applies when the last tap was in this month.
                calendarView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (clickedViewHolder.containsKey(monthKey)) {
                            clickedViewHolder.get(monthKey).setSelected(true);
                        }
                    }
                });
                // Called without a null check, so the month delegate must be set before the user
                // changes pages.
                monthSelectedDelegate.onMonthSelected(calendar.getTime());
            }
        });
        // Deferred to the message queue so the anchor's height is read after layout; the container
        // is then fixed to that height and the anchor removed.
        post(new Runnable() {
            @Override
            public void run() {
                int height = findViewById(R.id.heightAnchor).getHeight();
                LinearLayout.LayoutParams layoutParams = (LayoutParams) getLayoutParams();
                layoutParams.height = height;
                setLayoutParams(layoutParams);
                removeView(findViewById(R.id.heightAnchor));
            }
        });
    }

    private void generateCalendarInstance() {
        // Example: if now is May (MONTH 4), 244 earlier months are prepended, putting today at
        // index 244, then 21 * 12 - 4 - 1 = 247 later months are appended, for 244 + 1 + 247 = 492
        // entries.
        final Calendar calendar = Calendar.getInstance();
        Calendar prevCalendar = (Calendar) calendar.clone();
        Calendar nextCalendar = (Calendar) calendar.clone();
        int currentMonth = calendar.get(Calendar.MONTH);
        // goto prev 20 years
        for (int i = 0; i < PREV_YEARS * MONTHS_OF_YEAR + currentMonth; i++) {
            prevCalendar.add(Calendar.MONTH, -1);
            // The shared prevCalendar moves one month per step and a clone is stored, so list
            // entries never alias each other.
            Calendar tmp = (Calendar) prevCalendar.clone();
            displayCalendars.add(0, tmp);
        }
        displayCalendars.add((Calendar) calendar.clone());
        // go to the end of the year 20 years ahead
        for (int i = 0; i < (NEXT_YEARS + 1) * MONTHS_OF_YEAR - currentMonth - 1; i++) {
            nextCalendar.add(Calendar.MONTH, 1);
            Calendar tmp = (Calendar) nextCalendar.clone();
            displayCalendars.add(tmp);
        }
    }

    private void displayCurrentMonth() {
        Calendar calendar1 = Calendar.getInstance();
        Date now = new Date();
        calendar1.setTime(now);
        // Twenty years of months plus the 0-based month, matching the index
        // generateCalendarInstance gives today's month.
        final int currentMonth = calendar1.get(Calendar.MONTH) + PREV_YEARS * MONTHS_OF_YEAR;
        calendar.setCurrentItem(currentMonth, false);
    }

    public void setDateSelectedDelegate(DateSelectedListener dateSelectedDelegate) {
        this.dateSelectedDelegate = dateSelectedDelegate;
    }

    public void setMonthSelectedDelegate(MonthSelectedListener monthSelectedDelegate) {
        this.monthSelectedDelegate = monthSelectedDelegate;
    }

    private void initInstanceBuffer() {
        for (int i = 0; i < MAX_BUFFER_SIZE; i++) {
            CalendarView calendarView = new CalendarView(calendar.getContext());
            instanceBuffer.add(calendarView);
        }
    }

    /**
     * Both overloads yield the same string for the same year and month, which is what ties pager
     * positions to dates in activeViewHolder.
     */
    private String key(int position) {
        return key(displayCalendars.get(position).getTime());
    }

    private String key(Date date) {
        return sdf.format(date);
    }

    /**
     * Marks the dates only if the page for date's month is attached; otherwise nothing happens,
     * and a cleared reference or any error while marking is caught and printed.
     */
    public void markDatesOfMonth(Date date, ArrayList<Calendar> selectedCals) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        SoftReference<CalendarView> calendarViewSoftReference = activeViewHolder.get(key(date));
        if (calendarViewSoftReference != null) {
            try {
                calendarViewSoftReference.get().markDatesOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), true, false, selectedCals);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void clearMarked() {
        // Drops the remembered tap, then clears each buffered view and re-marks its tagged month
        // with an empty list; a view never shown has no tag and is only cleared.
        clickedViewHolder.clear();
        for (CalendarView calendarView : instanceBuffer) {
            Calendar calendar = (Calendar) calendarView.getTag();
            calendarView.clearOldSelections();
            if (calendar != null) {
                calendarView.markDatesOfMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), true, false, new ArrayList<Calendar>());
            }
        }
    }


    /**
     * Returns the 0-based index of the first grid row holding today's cell on the current page, or
     * 1 when the view, its grid or a today cell is not found or a child has another type. Example:
     * today in the third row gives 2.
     */
    public int getTodayRow() {
        int row = 1;
        int position = calendar.getCurrentItem();
        if (activeViewHolder.isEmpty() || activeViewHolder.get(key(position)) == null || activeViewHolder.get(key(position)).get() == null) {
            return row;
        }
        CalendarGridView calendarGridView = activeViewHolder.get(key(position)).get().getGrid();
        if (calendarGridView == null) {
            return row;
        }
        try {
            for (int i = 0, rowCount = calendarGridView.getChildCount(); i < rowCount; i++) {
                CalendarRowView calendarRowView = (CalendarRowView) calendarGridView.getChildAt(i);
                for (int j = 0, cellCount = calendarRowView.getChildCount(); j < cellCount; j++) {
                    CalendarCellView cellView = (CalendarCellView) calendarRowView.getChildAt(j);
                    if (cellView.isToday()) return i;
                }
            }
        } catch (Exception e) {
            return row;
        }
        return row;
    }

    public interface MonthSelectedListener {
        void onMonthSelected(Date date);
    }

    public interface DateSelectedListener {
        void onDateSelected(View view, Date date);
    }

    /**
     * Gives empty bodies to the ViewPager callbacks so subclasses implement only onMonthChanged,
     * which receives the sdf and sdfNT forms of the selected month.
     */
    public static abstract class MonthChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        public abstract void onMonthChanged(String yearMonth, String yearMonthNT);
    }
}
