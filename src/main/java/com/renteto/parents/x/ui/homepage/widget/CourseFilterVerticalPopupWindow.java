package com.renteto.parents.x.ui.homepage.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;

/**
 * Side panel of the course filters with the class date on top: a tap on the date asks the host
 * to pick one, "清除" clears it, "确定" reports the chosen filter.
 */
public class CourseFilterVerticalPopupWindow extends CourseFilterPopupWindow {
    private CourseFilterListener listener;

    public CourseFilterVerticalPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    protected int getWindowWidth() {
        return ScreenUtils2.getScreenWidth(baseActivity) * 4 / 5;
    }

    @Override
    protected int getWindowHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected void onViewCreated(View view) {
        super.onViewCreated(view);
        dateRow.setVisibility(View.VISIBLE);
        dateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDateClicked();
                }
            }
        });
        view.findViewById(R.id.filterDateClear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dateView.setText("");
                if (listener != null) {
                    listener.onDateCleared();
                }
            }
        });
    }

    @Override
    protected void onConfirm(CourseFilter filter) {
        if (listener != null) {
            listener.onFilterConfirmed(filter);
        }
    }

    public void setCourseFilterListener(CourseFilterListener listener) {
        this.listener = listener;
    }

    public void setCallback(CourseFilterListener listener) {
        setCourseFilterListener(listener);
    }

    /** Shows the picked class date ("yyyy-MM-dd"); an empty date shows the hint. */
    public void setClassDate(String date) {
        dateView.setText(TextUtils.isEmpty(date) ? "" : date);
    }

    public void setDate(String date) {
        setClassDate(date);
    }

    /**
     * What the panel reports. Hosts override one method of each pair of names: a confirmed
     * filter goes to onFilterConfirmed and on to onFilterSelected; a tap on the date goes to
     * onDateClicked, onDateFilterClicked and then onPickDate.
     */
    public abstract static class CourseFilterListener {
        public abstract void onDateCleared();

        public void onDateClicked() {
            onDateFilterClicked();
        }

        public void onDateFilterClicked() {
            onPickDate();
        }

        public void onPickDate() {
        }

        public void onFilterConfirmed(CourseFilter filter) {
            onFilterSelected(filter);
        }

        public void onFilterSelected(CourseFilter filter) {
        }
    }
}
