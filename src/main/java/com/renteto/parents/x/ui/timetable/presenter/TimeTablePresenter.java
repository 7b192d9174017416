/*
 * Keeps the timetable calendar in step with the server. loadOpenDates fetches a month's open dates
 * and indexes them by year and month. displayMarksForDate turns the indexed dates for the selected
 * date's month into calendar marks, and loadTimeTable fetches the timetable for one day. All three
 * share selectedDate: loadTimeTable and displayMarksForDate update it, and loadOpenDates falls
 * back on it when no target date is given. displayMarksForDate shows nothing until loadOpenDates
 * has filled the index, because it returns early while the index is empty.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.TimeTableOpenDateParams;
import com.renteto.parents.api.params.TimeTableParams;
import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.api.response.TimeTableOpenDateResponse;
import com.renteto.parents.api.response.TimeTableResponse;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.ui.timetable.view.TimeTableView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TimeTablePresenter extends BasePresenter<TimeTableView> {

    /**
     * Starts as the current moment and is replaced by each loadTimeTable call and by each
     * displayMarksForDate call that gets past its early return.
     */
    private Date selectedDate = new Date();

    /**
     * Index of open dates: year string to month string to the full day strings in server order,
     * with duplicates kept.
     */
    private Map<String, Map<String, List<String>>> openDatesByMonth = new HashMap<>();

    /**
     * This pattern is used both to format the selected date and to parse open-date strings, so
     * splitting a formatted date on '-' gives keys in the same form as the index.
     */
    private final SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
    private final SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");

    /**
     * Existing marks and the index are cleared before the request, so a failed or empty response
     * leaves the calendar unmarked; failures and errors are otherwise ignored. A null student
     * sends a null student id.
     */
    public void loadOpenDates(StudentsResponse.Student student,String currentMonth,Date toDate) {
        getView().clearMarkedTimeTable();
        openDatesByMonth.clear();
        addSubscription(ParentsApi.getTimeTableOpenDate(new TimeTableOpenDateParams.Builder()
                .parentId(UserSession.getParentId())
                .studentId(student == null ? null : student.id)
                .currentMonth(currentMonth)
                .pageInfo(1, 10000)
                .builderWithDefaultMerchantId())
                .subscribe(new ApiSubscriber<TimeTableOpenDateResponse>() {

                    @Override
                    public void onSuccess(TimeTableOpenDateResponse timeTableOpenDateResponse) {
                        // After indexing, marks are shown for toDate if one is given, otherwise
                        // for the last selected date.
                        indexOpenDates(timeTableOpenDateResponse.result.data);
                        if (toDate == null) {
                            displayMarksForDate(selectedDate);
                        } else {
                            displayMarksForDate(toDate);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {

                    }

                    @Override
                    public void onError(String apiErrorModelMessage) {

                    }
                }));
    }

    private boolean indexOpenDates(List<String> aOpenDateStr) {
        // Null or empty input adds nothing and returns false; any other input returns true, even
        // if every string is skipped.
        if (aOpenDateStr == null || aOpenDateStr.size() == 0) return false;
        for (String _openDateStr : aOpenDateStr) {
            // A string that does not split into exactly three parts on '-' is skipped, so a value
            // with only a year and month never enters the index. The day part is not used as a
            // key; the whole string is stored.
            String[] _dateParts = _openDateStr.split("-");
            if (_dateParts == null || _dateParts.length != 3) continue;
            String year = _dateParts[0];
            String month = _dateParts[1];
            // The year map and month list are created the first time they are seen, so the add
            // below always has a list to append to.
            if (openDatesByMonth.containsKey(year)) {
                if (!openDatesByMonth.get(year).containsKey(month)) {
                    openDatesByMonth.get(year).put(month, new ArrayList<String>());
                }
            } else {
                openDatesByMonth.put(year, new HashMap<String, List<String>>());
                openDatesByMonth.get(year).put(month, new ArrayList<String>());
            }
            openDatesByMonth.get(year).get(month).add(_openDateStr);
        }
        return true;
    }


    public void displayMarksForDate(Date selectedDate) {
        // With a null date or an empty index nothing is shown and selectedDate keeps its old
        // value.
        if (selectedDate == null || openDatesByMonth == null || openDatesByMonth.isEmpty()) return;
        this.selectedDate = selectedDate;
        // A date formatted as yyyy-MM-dd splits into year, two-digit month and day, and these
        // match the keys built by indexOpenDates.
        String[] _dateParts = dayFormat.format(selectedDate).split("-");
        String year = _dateParts[0];
        String month = _dateParts[1];
        ArrayList<Calendar> _opendatePoints = new ArrayList<>();
        try {
            // If the year has no entry, get(year) returns null and the next get throws; the catch
            // below swallows that, and the view still receives an empty mark list.
            List<String> _opendates = openDatesByMonth.get(year).get(month);
            if (_opendates == null || _opendates.size() == 0) {
                getView().displayCalendarTimeTableMarks(selectedDate, _opendatePoints);
            } else {
                for (String _opendate : _opendates) {
                    Calendar _c = (Calendar) Calendar.getInstance().clone();
                    try {
                        // Strings that fail to parse are dropped, so the view gets marks only for
                        // dates that parse.
                        _c.setTime(dayFormat.parse(_opendate));
                        _opendatePoints.add(_c);
                    } catch (ParseException e) {
                    }
                }
            }
        } catch (Exception igNore) {
        }
        // The final call is guarded because this method also runs from the network callback in
        // loadOpenDates.
        if (isViewAttached()) {
            getView().displayCalendarTimeTableMarks(selectedDate, _opendatePoints);
        }
    }

    /**
     * Records openDate as the selected date before the request, so a later loadOpenDates with no
     * target date marks this date's month.
     */
    public void loadTimeTable(StudentsResponse.Student student, Date openDate) {
        selectedDate = openDate;
        addSubscription(ParentsApi.getTimeTable(new TimeTableParams.Builder()
                .parentId(UserSession.getParentId())
                .openDate(formatDay(openDate))
                .currentMonth(formatMonth(openDate))
                .studentId(student == null ? null : student.id)
                .builderWithDefaultMerchantId())
                .subscribe(new ApiSubscriber<TimeTableResponse>() {
                    @Override
                    public void onSuccess(TimeTableResponse aResponse) {
                        // A null result or an empty data list shows the empty tip instead of the
                        // timetable; failures and errors leave the view as it was.
                        if (aResponse.result == null || aResponse.result.data.size() == 0) {
                            getView().displayEmptyTimeTableTip();
                        } else {
                            getView().displayChildTimeTable(aResponse.result.data);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String msg) {

                    }

                    @Override
                    public void onError(String apiErrorModelMessage) {

                    }
                }));
    }

    /**
     * Returns null instead of throwing when formatting fails, for example for a null date, so the
     * request is still built, with a null day.
     */
    private String formatDay(Date openDate) {
        String result = null;
        try {
            result = dayFormat.format(openDate);
        } catch (Exception igNore) {
        }
        return result;
    }

    /**
     * Works like formatDay with the yyyy-MM pattern and gives the month string sent as
     * currentMonth.
     */
    private String formatMonth(Date openDate) {
        String result = null;
        try {
            result = monthFormat.format(openDate);
        } catch (Exception igNore) {
        }
        return result;
    }
}
