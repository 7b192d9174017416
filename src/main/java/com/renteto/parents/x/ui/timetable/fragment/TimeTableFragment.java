/*
 * Shows a month calendar and a child's course timetable, as the view side of an MVP pair with
 * TimeTablePresenter. The login state read from UserSession in onResume switches between a login
 * panel and the timetable area. It asks the presenter for the month's open dates and the selected
 * day's timetable on the first logged-in resume, when the fragment becomes visible again, and
 * after a different child is picked. Calendar callbacks update selectedDate, selectedRow and
 * current_month, which feed later presenter calls, and the presenter answers through the display
 * and clear methods. selectedRow also sets how far the calendar shifts as the timetable scrolls.
 */
package com.renteto.parents.x.ui.timetable.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.TimeTableResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.student.ui.MyChildrenGhostActivity;
import com.renteto.parents.x.ui.base.BackInterceptor;
import com.renteto.parents.x.ui.enter.activity.LoginActivity;
import com.renteto.parents.x.ui.timetable.adapter.ExpandableChildTimeTableAdapter;
import com.renteto.parents.x.ui.timetable.presenter.TimeTablePresenter;
import com.renteto.parents.x.ui.timetable.view.TimeTableView;
import com.renteto.parents.x.ui.timetable.widget.CalendarContainer;
import com.renteto.parents.x.ui.timetable.widget.DateSelectorWidget;
import com.renteto.parents.x.ui.timetable.widget.ScrollableLayout;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.x.widget.squareup.timessquare.CalendarRowTag;
import com.renteto.parents.x.widget.squareup.timessquare.CalendarRowView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.nineoldandroids.view.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

public class TimeTableFragment extends BaseMvpFragment<TimeTableView, TimeTablePresenter> implements BackInterceptor, TimeTableView, DateSelectorWidget.OnDateSelectedListener {

    public static final String TAG = TimeTableFragment.class.getSimpleName();
    @Bind(R.id.login)
    TextView login;
    @Bind(R.id.register)
    TextView register;
    @Bind(R.id.loginPanel)
    LinearLayout loginPanel;
    @Bind(R.id.timeTablesContainer)
    FrameLayout timeTablesContainer;
    @Bind(R.id.currentDate)
    TextView currentDate;
    @Bind(R.id.weeks)
    CalendarRowView weeks;
    @Bind(R.id.scroller)
    ScrollableLayout scroller;
    @Bind(R.id.calendarContainer)
    CalendarContainer calendarContainer;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.childTimeTable)
    ExpandableListView childTimeTable;
    @Bind(R.id.noTimeTableTip)
    TextView noTimeTableTip;
    @Bind(R.id.currentChild)
    TextView currentChild;
    @Bind(R.id.childSelector)
    View childSelector;


    /**
     * Becomes true at the end of the first setUserVisibleHint call, so that first call never
     * triggers a reload.
     */
    private boolean inited = false;
    /**
     * Records that the logged-in load has already run, so onResume loads only once per login; it
     * is reset when the user is found logged out.
     */
    private boolean isLoginStatus = false;
    /**
     * The calendar row holding the selected date; the scroll listener turns it into a speed
     * factor.
     */
    private int selectedRow = 0;
    private Date selectedDate = new Date();
    /**
     * The month passed to loadOpenDates; initViews formats it with sdfNT, and month selection
     * later re-formats it as yyyy-MM.
     */
    private String current_month;
    @Override
    protected TimeTablePresenter createPresenter() {
        return new TimeTablePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timetable;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void toDarkMode() {
        if (statusBarPlaceHolder != null) {
            statusBarPlaceHolder.setBackgroundColor(AppColors.DARK_STATUS_BAR_COLOR);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility is refreshed on every resume, so the fragment follows a login or logout made
        // elsewhere.
        if (UserSession.isLoggedIn()) {
            loginPanel.setVisibility(View.GONE);
            childSelector.setVisibility(View.VISIBLE);
            timeTablesContainer.setVisibility(View.VISIBLE);
            refreshSelectedChild();
            // Data loads only on the first logged-in resume after a logout; later resumes keep
            // what is already shown.
            if (!isLoginStatus) {
                isLoginStatus = true;
                _presenter.loadOpenDates(selectedChild, current_month, null);
                _presenter.loadTimeTable(selectedChild, selectedDate);
            }
        } else {
            toUnLoginMode();
            // Dropping the child on logout means the next login starts from the all-children view.
            selectedChild = null;
            isLoginStatus = false;
        }
    }


    public void toUnLoginMode() {
        loginPanel.setVisibility(View.VISIBLE);
        childSelector.setVisibility(View.GONE);
        timeTablesContainer.setVisibility(View.GONE);
        // Passing null clears the list through the adapter, and clearMarkedTimeTable removes the
        // calendar marks, so no data stays visible while logged out.
        displayChildTimeTable(null);
        clearMarkedTimeTable();
    }


    private void initViews() {
        weeks.setIsHeaderRow(true);
        // The weekday header pattern comes from resources and uses the default locale, so the
        // labels follow the device language.
        SimpleDateFormat fmtDayOfWeek = new SimpleDateFormat(getContext().getString(R.string.day_name_format), Locale.getDefault());
        Calendar cal = Calendar.getInstance();
        // 格式化当前系统日期
        current_month = CalendarContainer.sdfNT.format(cal.getTime());
        currentDate.setText(CalendarContainer.sdf.format(cal.getTime()));
        // 提取周几，显示在相应位置
        int firstDayOfWeek = cal.getFirstDayOfWeek();
        // Fills seven header cells in order, starting at the locale's first day of the week; weeks
        // must have at least seven TextView children.
        for (int i = 0; i < 7; i++) {
            cal.set(Calendar.DAY_OF_WEEK, firstDayOfWeek + i);
            ((TextView) weeks.getChildAt(i)).setText(fmtDayOfWeek.format(cal.getTime()));
        }

        //设置scroller的监听器->控制着滑块的滑动速度
        scroller.setOnScrollListener(new ScrollableLayout.ScrollListener() {
            @Override
            public void onScroll(int currentY, int maxY) {
                // The factor is (5 - selectedRow) * 0.2, so with selectedRow 2 and currentY 100
                // the factor is 0.6 and translateY is 60; row 5 gives 0, so the calendar does not
                // move. The result is truncated to int.
                int translateY = (int) (currentY * (float) ((5 - selectedRow) * 0.2));
                ViewHelper.setTranslationY(calendarContainer, translateY);//设置日历的滑动速度
                Log.i(TAG, String.format("currentY:%s,maxY/5:%s,translateY:%s", currentY, maxY / 5, translateY));
            }
        });
        // Registers this fragment with the scroller's helper; getScrollableView below supplies
        // childTimeTable as the scrolling child.
        scroller.getHelper().setScrollableContainer(this);

        calendarContainer.setDateSelectedDelegate(new CalendarContainer.DateSelectedListener() {
            @Override
            public void onDateSelected(View view, Date date) {
                Log.i(TAG, new SimpleDateFormat("yyyy年MM月dd日").format(date));
                // Only views tagged with a CalendarRowTag update selectedRow; for any other view
                // the previous row is kept.
                if (view.getTag() instanceof CalendarRowTag) {
                    CalendarRowTag calendarRowTag = (CalendarRowTag) view.getTag();
                    selectedRow = calendarRowTag.getRow();
                    Log.i(TAG, calendarRowTag.toString());
                }
                selectedDate = date;
                // The date is stored even when logged out, so the next logged-in load uses it.
                if (UserSession.isLoggedIn()) {
                    _presenter.loadTimeTable(selectedChild, selectedDate);
                }
            }
        });
        calendarContainer.setMonthSelectedDelegate(new CalendarContainer.MonthSelectedListener() {
            @Override
            public void onMonthSelected(Date date) {
                Log.i(TAG, new SimpleDateFormat("yyyy年MM月").format(date));
                if (UserSession.isLoggedIn()) {
                    // current_month changes only while logged in, so a month browsed while logged
                    // out does not reach later loadOpenDates calls.
                    current_month=new SimpleDateFormat("yyyy-MM").format(date);
                    _presenter.loadOpenDates(selectedChild, current_month, date);
                }
            }
        });
        calendarContainer.setOnPageChangeListener(new CalendarContainer.MonthChangeListener() {
            @Override
            public void onMonthChanged(String yearMonth, String yearMonthNT) {
                currentDate.setText(yearMonth);
            }
        });
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(childSelector).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // Opens the child picker with the current selection; the choice comes back through
                // onActivityResult.
                MyChildrenGhostActivity.startForResultFrom(TimeTableFragment.this, true, selectedChild);
            }
        }));

        // Deferred with post so that today's row is read after the calendar has been laid out;
        // until then selectedRow stays 0.
        calendarContainer.post(new Runnable() {
            @Override
            public void run() {
                selectedRow = calendarContainer.getTodayRow();
            }
        });
    }


    /**
     * Created on the first display call and reused afterwards, with only its data replaced.
     */
    private ExpandableChildTimeTableAdapter childTimeTableAdapter;

    @Override
    public void displayChildTimeTable(List<TimeTableResponse.ResultBean.TimeTableCourse> list) {
        // Shows the list and hides the empty tip; displayEmptyTimeTableTip does the reverse.
        childTimeTable.setVisibility(View.VISIBLE);
        noTimeTableTip.setVisibility(View.GONE);
        if (childTimeTableAdapter == null) {
            childTimeTableAdapter = new ExpandableChildTimeTableAdapter(list).setOnCourseClickListener(new ExpandableChildTimeTableAdapter.OnCourseClickListener() {
                @Override
                public void onCourseClick(TimeTableResponse.ResultBean.TimeTableCourse timeTableCourse) {

                }
            });
            childTimeTable.setAdapter(childTimeTableAdapter);
        } else {
            // Every group is collapsed after new data arrives, so groups expanded for the old list
            // do not stay open for the new one.
            childTimeTableAdapter.setTimeTableCourses(list);
            for (int i = 0; i < childTimeTableAdapter.getGroupCount(); i++) {
                childTimeTable.collapseGroup(i);
            }
        }
    }

    @Override
    public void displayEmptyTimeTableTip() {
        childTimeTable.setVisibility(View.GONE);
        noTimeTableTip.setVisibility(View.VISIBLE);
    }

    @Override
    public View getScrollableView() {
        return childTimeTable;
    }

    @Override
    public void displayCalendarTimeTableMarks(Date date,ArrayList<Calendar> list) {
        // Marks the given dates in the calendar for the month identified by date.
        calendarContainer.markDatesOfMonth(date,list);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before the view exists, getView() is null, so only the inited flag changes.
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser) {
                // Reloads only if an earlier hint call already happened and a user is logged in;
                // the first load is left to onResume.
                if (inited && UserSession.isLoggedIn()) {
                    _presenter.loadOpenDates(selectedChild, current_month, null);
                    _presenter.loadTimeTable(selectedChild, selectedDate);
                }
            }
        }
        inited = true;
    }

    @Override
    public void clearMarkedTimeTable() {
        calendarContainer.clearMarked();
    }

    @OnClick({R.id.login, R.id.register, R.id.prevPage, R.id.nextPage})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                LoginActivity.startFrom(this, null);
                break;
            case R.id.register:
                break;
            case R.id.prevPage:
                // Page buttons only move the calendar; any month change then reaches the page and
                // month listeners set up in initViews.
                calendarContainer.prevPage();
                break;
            case R.id.nextPage:
                calendarContainer.nextPage();
                break;
        }
    }


    private void refreshSelectedChild() {
        if (selectedChild == null) {
            // A null child means the timetable covers all children, so the general label is shown.
            currentChild.setText(R.string.text_all_children);
        } else {
            currentChild.setText(selectedChild.name);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 33 combined with result code 34 and a non-null intent.
        if (requestCode == 33) {
            if (resultCode == 34) {
                if (data != null) {
                    StudentsResponse.Student selectedChild = data.getParcelableExtra("SELECTED_CHILD");
                    // Reloads when the picked child is null, the current one is null, or their ids
                    // differ. Picking the same id again, for example the same id "A", loads
                    // nothing. A null pick always reloads, even if the selection was already null.
                    // A non-null pick must have a non-null id.
                    if (selectedChild == null || this.selectedChild == null || !selectedChild.id.equals(this.selectedChild.id)) {
                        this.selectedChild = selectedChild;
                        _presenter.loadOpenDates(this.selectedChild, current_month, null);
                        _presenter.loadTimeTable(this.selectedChild, selectedDate);
                    }
                }
            }
        }
    }

    /**
     * The child whose data is requested, where null stands for all children; every presenter call
     * in this class receives it.
     */
    private StudentsResponse.Student selectedChild;

}
