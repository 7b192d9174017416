// Stand-in for Android-PickerView (not served by Maven Central): a dialog with year, month and day
// wheels; confirm hands the picked date to the OnTimeSelectListener.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView extends PickerDialog {

    public enum Type {
        YEAR_MONTH_DAY
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Calendar time = Calendar.getInstance();
    private int startYear = 1900;
    private int endYear = 2100;
    private boolean cyclic;
    private OnTimeSelectListener timeSelectListener;
    private NumberPicker yearWheel;
    private NumberPicker monthWheel;
    private NumberPicker dayWheel;

    /**
     * The type is ignored, so the wheels are always year, month and day; that is what the library
     * shows for YEAR_MONTH_DAY, the only type this stub offers.
     */
    public TimePickerView(Context context, Type type) {
        super(context);
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setTime(Date date) {
        time.setTime(date != null ? date : new Date());
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        timeSelectListener = listener;
    }

    @Override
    void addWheels(LinearLayout row) {
        int year = Math.max(startYear, Math.min(endYear, time.get(Calendar.YEAR)));
        String[] years = new String[endYear - startYear + 1];
        for (int i = 0; i < years.length; i++) {
            years[i] = (startYear + i) + "年";
        }
        String[] months = new String[12];
        for (int i = 0; i < 12; i++) {
            months[i] = (i + 1) + "月";
        }
        yearWheel = wheel(context, years, year - startYear, cyclic);
        monthWheel = wheel(context, months, time.get(Calendar.MONTH), cyclic);
        dayWheel = wheel(context, days(year, time.get(Calendar.MONTH)), time.get(Calendar.DAY_OF_MONTH) - 1, cyclic);
        NumberPicker.OnValueChangeListener monthChanged = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                String[] days = days(startYear + yearWheel.getValue(), monthWheel.getValue());
                int day = Math.min(dayWheel.getValue(), days.length - 1);
                dayWheel.setDisplayedValues(null);
                dayWheel.setMaxValue(days.length - 1);
                dayWheel.setDisplayedValues(days);
                dayWheel.setValue(day);
            }
        };
        yearWheel.setOnValueChangedListener(monthChanged);
        monthWheel.setOnValueChangedListener(monthChanged);
        row.addView(yearWheel);
        row.addView(monthWheel);
        row.addView(dayWheel);
    }

    private static String[] days(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        String[] days = new String[calendar.getActualMaximum(Calendar.DAY_OF_MONTH)];
        for (int i = 0; i < days.length; i++) {
            days[i] = (i + 1) + "日";
        }
        return days;
    }

    @Override
    void confirm() {
        time.set(startYear + yearWheel.getValue(), monthWheel.getValue(), dayWheel.getValue() + 1);
        if (timeSelectListener != null) {
            timeSelectListener.onTimeSelect(time.getTime());
        }
    }
}
