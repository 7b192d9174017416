/*
 * Builds a panel with two single-choice groups, teacher sex and teaching-years band, inside the
 * shared filter layout with its date row hidden. Reset only clears the checks. Confirm reads the
 * checked values into a new FilterChangeCallback, closes the panel and hands that object to the
 * listener, so the host gets a fresh value each time.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.BasePopupWindow2;

/**
 * Drop-down panel of the teacher filters: sex and teaching years. "确定" reports the choice,
 * "重置" clears it.
 */
public class TeacherFilterPopupWindow extends BasePopupWindow2 {
    /**
     * Value-then-label pairs handed to addChoices; SENIORITIES has the same shape with four bands.
     */
    private static final String[][] SEXES = {{"1", "男老师"}, {"2", "女老师"}};
    private static final String[][] SENIORITIES = {{"1", "1-3年"}, {"2", "3-5年"}, {"3", "5-10年"}, {"4", "10年以上"}};

    private RadioGroup sex;
    private RadioGroup seniority;
    private TextView counter;
    private FilterSelectListener listener;

    public TeacherFilterPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    protected int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_filter_panel;
    }

    @Override
    protected void onViewCreated(View view) {
        view.findViewById(R.id.filterDateRow).setVisibility(View.GONE);
        LinearLayout options = (LinearLayout) view.findViewById(R.id.filterOptions);
        sex = CourseFilterPopupWindow.addChoices(options, "老师性别", SEXES);
        seniority = CourseFilterPopupWindow.addChoices(options, "教龄", SENIORITIES);
        counter = (TextView) view.findViewById(R.id.filterCounter);
        view.findViewById(R.id.filterReset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the choice on screen only; the listener hears nothing until confirm is
                // pressed.
                sex.clearCheck();
                seniority.clearCheck();
            }
        });
        view.findViewById(R.id.filterConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new object each time, so a filter the host already holds is not changed by
                // later taps.
                FilterChangeCallback filter = new FilterChangeCallback();
                filter.sex = CourseFilterPopupWindow.checkedValue(sex);
                filter.seniority = CourseFilterPopupWindow.checkedValue(seniority);
                dismiss();
                if (listener != null) {
                    listener.onFilterSelected(filter);
                }
            }
        });
    }

    public void setFilterSelectListener(FilterSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectListener(FilterSelectListener listener) {
        setFilterSelectListener(listener);
    }

    /**
     * Writes into the view found in onViewCreated, so it needs that view to exist; a count of 12
     * shows as 共12位老师.
     */
    public void setTeacherCounter(int count) {
        counter.setText("共" + count + "位老师");
    }

    public interface FilterSelectListener {
        void onFilterSelected(FilterChangeCallback filter);
    }

    /**
     * The teacher conditions of a search: sex ("1" male, "2" female) and teaching-years band;
     * null means any.
     */
    public static class FilterChangeCallback implements Cloneable {
        private String sex;
        private String seniority;

        public String getSex() {
            return sex;
        }

        public String getSeniority() {
            return seniority;
        }

        /**
         * Object.clone copies both fields as they are; the fields are immutable strings, so the
         * copy cannot be changed through the original.
         */
        public FilterChangeCallback copy() throws CloneNotSupportedException {
            return (FilterChangeCallback) super.clone();
        }

        @Override
        public boolean equals(Object obj) {
            // Compares through toString, so null and empty values count as the same: a filter with
            // only sex "2" equals any other whose text is sex=2;.
            return obj instanceof FilterChangeCallback && toString().equals(obj.toString());
        }

        @Override
        public int hashCode() {
            // Hashes the same text that equals compares, so equal filters hash alike.
            return toString().hashCode();
        }

        @Override
        public String toString() {
            return (TextUtils.isEmpty(sex) ? "" : "sex=" + sex + ";")
                    + (TextUtils.isEmpty(seniority) ? "" : "seniority=" + seniority + ";");
        }
    }
}
