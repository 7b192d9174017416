/*
 * Shows a month calendar above a list of one child's courses for the selected day, with a login
 * panel in place of both when no user is logged in. Calendar callbacks, the child picker result
 * and onResume update the shared state selectedChild, selectedDate and current_month, then ask
 * _presenter to load open dates for the month and the timetable for the day. The presenter answers
 * through displayChildTimeTable, displayEmptyTimeTableTip, clearMarkedTimeTable and
 * displayCalendarTimeTableMarks. isLoginStatus makes the first load run once per logged-in period,
 * and selectedRow links the calendar's scroll offset to the row of the selected date.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.app.Activity;
import android.content.Intent;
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
import com.renteto.parents.common.utils.ActivityNavigator;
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
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.view.RxView;
import com.nineoldandroids.view.ViewHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

/**
 * 课程表
 */

public class TimeTableActivity extends BaseMvpActivity<TimeTableView, TimeTablePresenter> implements BackInterceptor, TimeTableView, DateSelectorWidget.OnDateSelectedListener {

    public static final String TAG = TimeTableActivity.class.getSimpleName();
    /**
     * Calendar row of the selected date, from 0; it drives the calendar's translation while
     * scrolling and is replaced by today's row once the calendar has run its posted task.
     */
    private int selectedRow = 0;

    public static void startFrom(Activity activity){
        Intent intent=new Intent(activity,TimeTableActivity.class);
        ActivityNavigator.INSTANCE.start(activity,intent);
    }

    @Bind(R.id.calendarContainer)
    CalendarContainer calendarContainer;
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

    private ExpandableChildTimeTableAdapter childTimeTableAdapter;
    private StudentsResponse.Student selectedChild;

    @Override
    protected void onViewCreated() {
        initViews();
    }

    /**
     * Starts at the current moment, so the first timetable load is for today.
     */
    private Date selectedDate = new Date();
    private boolean inited = false;
    /**
     * Month key passed to loadOpenDates: set from CalendarContainer.sdfNT at start, then formatted
     * as "yyyy-MM" whenever a month is selected while logged in.
     */
    private String current_month;
    /**
     * True once the logged-in loads have run; onResume resets it when logged out, so a later login
     * loads again.
     */
    private boolean isLoginStatus = false;
    private void initViews() {
        weeks.setIsHeaderRow(true);
        SimpleDateFormat dayNameSdf = new SimpleDateFormat(getString(R.string.day_name_format), Locale.getDefault());
        Calendar cal=Calendar.getInstance();
        currentDate.setText(CalendarContainer.sdf.format(cal.getTime()));
        current_month = CalendarContainer.sdfNT.format(cal.getTime());
        // The seven header cells start at the locale's first day of the week; the Calendar is
        // lenient by default, so with startDay 2 (Monday) and i = 6 the value 8 rolls over to the
        // following Sunday, and only its day name is shown.
        int startDay=cal.getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            cal.set(Calendar.DAY_OF_WEEK,startDay+i);
            ((TextView) weeks.getChildAt(i)).setText(dayNameSdf.format(cal.getTime()));
        }
        scroller.setOnScrollListener(new ScrollableLayout.ScrollListener() {
            @Override
            public void onScrolled(int currentY, int maxY) {
                // The calendar moves by a share of the scroll that shrinks as the selected row
                // goes down: row 2 with currentY 100 gives 100 * (3 * 0.2) = 60, row 5 gives 0;
                // the product is truncated to int.
                int translateY= (int) (currentY*(float)((5-selectedRow)*0.2));
                ViewHelper.setTranslationY(calendarContainer,translateY);
                Log.i(TAG, String.format("currentY:%s,maxY/5:%s,translateY:%s",currentY,maxY/5,translateY));
            }
        });
        // The activity is passed as host; its getScrollableView returns the course list.
        scroller.getHelper().attachHost(this);
        calendarContainer.setDateSelectedDelegate(new CalendarContainer.DateSelectedListener() {
            @Override
            public void onDateSelected(View v, Date date) {
                Log.i(TAG, new SimpleDateFormat("yyyy年MM月dd日").format(date));
                // selectedRow changes only when the tapped view carries a CalendarRowTag;
                // otherwise the previous row is kept.
                if (v.getTag() instanceof CalendarRowTag){
                    CalendarRowTag tag= (CalendarRowTag) v.getTag();
                    selectedRow=tag.getRow();
                    Log.i(TAG,tag.toString());
                }
                // The date is stored even when logged out, so a later login loads the timetable
                // for it; selectedChild may be null, which the label shows as all children.
                selectedDate = date;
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
                    current_month = new SimpleDateFormat("yyyy-MM").format(date);
                    // Unlike the other callers, this passes the selected month's date instead of
                    // null.
                    _presenter.loadOpenDates(selectedChild, current_month, date);
                }
            }
        });
        calendarContainer.setOnPageChangeListener(new CalendarContainer.MonthChangeListener() {
            @Override
            public void onMonthChanged(String yearMonth, String yearMonthNT) {
                // Only the header text follows page changes; loading waits for onMonthSelected.
                currentDate.setText(yearMonth);
            }
        });
        addViewSubscription(RxView.clicks(childSelector).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The picker receives the current child and reports its choice to onActivityResult
                // with request code 33 and result code 34.
                MyChildrenGhostActivity.startForResultFrom(visitActivity(), true, selectedChild);
            }
        }));
        // post queues the task on the UI thread behind pending work such as layout, so today's row
        // is read after the calendar is set up.
        calendarContainer.post(new Runnable() {
            @Override
            public void run() {
                selectedRow=calendarContainer.getTodayRow();
            }
        });
    }



    @OnClick({R.id.login, R.id.prevPage, R.id.nextPage, R.id.register})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.login:
                LoginActivity.startFrom(visitActivity(),null);
                break;
            case R.id.prevPage:
                calendarContainer.prevPage();
                break;
            case R.id.nextPage:
                calendarContainer.nextPage();
                break;
            // Register is bound to onClick but its case takes no action.
            case R.id.register:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_timetable;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // child picked in MyChildrenGhostActivity
        if (requestCode == 33 && resultCode == 34) {
            if (data != null) {
                StudentsResponse.Student student = data.getParcelableExtra("SELECTED_CHILD");
                // Reloads only when the choice changed: picking null (all children) or picking
                // from a null state always reloads, while picking the child whose id equals the
                // current one does nothing; ids are compared with equals.
                if (student == null || selectedChild == null || !student.id.equals(selectedChild.id)){
                    selectedChild = student;
                    // The open dates reload for the month already shown, with no selected month
                    // date.
                    _presenter.loadOpenDates(selectedChild, current_month, null);
                    _presenter.loadTimeTable(selectedChild, selectedDate);
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a login finished elsewhere switches this screen
        // to logged-in mode here; the child label is refreshed each time, the data only on the
        // first logged-in resume.
        if (UserSession.isLoggedIn()) {
            loginPanel.setVisibility(View.GONE);
            childSelector.setVisibility(View.VISIBLE);
            timeTablesContainer.setVisibility(View.VISIBLE);
            refreshSelectedChild();
            if (!isLoginStatus){
                isLoginStatus=true;
                _presenter.loadOpenDates(selectedChild, current_month, null);
                _presenter.loadTimeTable(selectedChild, selectedDate);
            }
        } else {
            isLoginStatus=false;
            toUnLoginMode();
            // Cleared after the switch so the next login starts with all children.
            selectedChild = null;
        }
    }

    public void toUnLoginMode() {
        loginPanel.setVisibility(View.VISIBLE);
        childSelector.setVisibility(View.GONE);
        timeTablesContainer.setVisibility(View.GONE);
        // Hands null to the list, then removes all marks from the calendar.
        displayChildTimeTable(null);
        clearMarkedTimeTable();
    }

    @Override
    public View getScrollableView() {
        return childTimeTable;
    }

    @Override
    protected TimeTablePresenter createPresenter() {
        return new TimeTablePresenter();
    }

    @Override
    public void toDarkMode() {
        // Guards against a call while the field is unset, before bind or after unbind.
        if (statusBarPlaceHolder != null) {
            statusBarPlaceHolder.setBackgroundColor(AppColors.DARK_STATUS_BAR_COLOR);
        }
    }

    @Override
    public void displayChildTimeTable(List<TimeTableResponse.ResultBean.TimeTableCourse> data) {
        childTimeTable.setVisibility(View.VISIBLE);
        noTimeTableTip.setVisibility(View.GONE);
        if (childTimeTableAdapter == null) {
            childTimeTableAdapter = new ExpandableChildTimeTableAdapter(data).setOnCourseClickListener(new ExpandableChildTimeTableAdapter.OnCourseClickListener() {
                @Override
                public void onCourseClicked(TimeTableResponse.ResultBean.TimeTableCourse course) {

                }
            });
            childTimeTable.setAdapter(childTimeTableAdapter);
        } else {
            childTimeTableAdapter.updateData(data);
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
    public void clearMarkedTimeTable() {
        calendarContainer.clearMarked();
    }

    @Override
    public void displayCalendarTimeTableMarks(Date selectDate, ArrayList<Calendar> calendars) {
        // Marks the given calendar days on the month that contains selectDate.
        calendarContainer.markDatesOfMonth(selectDate, calendars);
    }

    private void refreshSelectedChild() {
        // A null child means no specific child is chosen, so the label reads as all children.
        if (selectedChild == null) {
            currentChild.setText(R.string.text_all_children);
        } else {
            currentChild.setText(selectedChild.name);
        }
    }
}
