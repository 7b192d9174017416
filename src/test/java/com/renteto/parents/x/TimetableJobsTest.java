/*
 * Drives the signed-in parent app under Robolectric through its timetable screens and checks both
 * what they show and the request bodies StubServer recorded. JUnit runs signIn before each test,
 * so every test starts on a fresh main screen. The course and attendance tests reach their screens
 * through mineShortcut, and the H5 test talks to the schedule page through its bridge. The native
 * calendar is read cell by cell: marked draws a cell onto a probing canvas to find its lesson dot,
 * inMonth tells greyed days of neighbouring months apart, and dayOf reads the date from the cell's
 * tag. pickChild works through the child picker and hands its result back to the opener by hand,
 * and field pulls one value out of a recorded JSON body.
 */
package com.renteto.parents.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ListView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.renteto.parents.x.config.AppSetup;
import com.renteto.parents.x.widget.squareup.timessquare.CalendarCellView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** The children's timetable (H5 and native), their courses by status, attendance. */
@RunWith(RobolectricTestRunner.class)
public class TimetableJobsTest {
    /** The seed parent's child and her paid course: weekly lessons that began three weeks ago. */
    private static final String CHILD = "王小明";
    private static final String COURSE = "小学数学思维提升班";

    /**
     * The main screen that signIn opens; each test taps into it and reads its texts.
     */
    private Activity main;

    @Before
    public void signIn() throws Exception {
        main = Phone.signedInMain("13800000000");
    }

    /** On the mine tab of a build whose personal centre has fixed shortcuts (MineFragment), taps one; the screen it opens. */
    static Activity mineShortcut(Activity main, String shortcut) throws Exception {
        // A static setting, set before the tab is tapped so that the tab shows the layout holding
        // the shortcut labels the next tap looks for.
        AppSetup.personalCenterTemplate = AppSetup.PersonalCenterTemplate.personalCenterFixed;
        Phone.tap(main, R.id.main_tab_mine);
        Phone.tap(main, shortcut);
        return Phone.next(5000);
    }

    @Test
    public void h5TimetableLoadsTheSchedulePageAndPassesItThePickedChild() throws Exception {
        Phone.tap(main, "课表"); // the home page's function grid
        Activity web = Phone.next(5000);
        BridgeWebView page = Phone.first(web.getWindow().getDecorView(), BridgeWebView.class);
        // The URL itself is the failure message, so a failed check shows what actually loaded.
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith(StubServer.baseUrl() + "page-schedule/"));

        // Plays the page calling the app's toMyChild handler with empty data and no callback; the
        // app answers by opening the child picker, which pickChild then works through.
        page.dispatchFromPage("toMyChild", "", null);
        pickChild(web, CHILD);
        // the page finishes loading: what the app sent it meanwhile reaches it
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        // The last script the app ran in the page; it must call wbSchedule with the picked child's
        // id s1 and name, sent while the page was loading and delivered once it finished.
        String toPage = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(toPage, toPage.contains("wbSchedule") && toPage.contains("s1") && toPage.contains(CHILD));
    }

    @Test
    public void nativeTimetableMarksOpenDatesAndListsTheDaysLessonsPerChild() throws Exception {
        Phone.tap(main, R.id.main_tab_timetable);
        assertTrue(Phone.waitFor(() -> Phone.texts(main).contains(COURSE), 8000));
        // The week header of the native calendar has seven labels in order, starting on Sunday.
        assertEquals(java.util.Arrays.asList("周日", "周一", "周二", "周三", "周四", "周五", "周六"), Phone.texts(main.findViewById(R.id.weeks)));
        // the lesson dates of this month are marked: today and the weeks before it within the month
        List<String> marked = new ArrayList<>();
        // The list is cleared and refilled on every poll because the cells redraw as the open
        // dates arrive; the lambda may change it because only the reference is captured, and the
        // poll passes once today's cell is marked.
        assertTrue(Phone.waitFor(() -> {
            marked.clear();
            for (CalendarCellView cell : Phone.all(main.findViewById(R.id.calendarContainer), CalendarCellView.class)) {
                // Greyed days of the neighbouring months are left out, so only dates of the shown
                // month are collected.
                if (marked(cell) && inMonth(cell)) marked.add(dayOf(cell));
            }
            return marked.contains(LocalDate.now().toString());
        }, 5000));
        // Lessons are weekly, so the day a week back is marked too; it is checked only when it
        // falls in the same month: on the 10th the 3rd is checked, on the 5th nothing is.
        if (LocalDate.now().getDayOfMonth() > 7) assertTrue(marked.contains(LocalDate.now().minusDays(7).toString()));
        // The first lesson list the app asks for is today's.
        assertEquals(LocalDate.now().toString(), field(StubServer.lastBody("app/goods/Goods/getCourseList"), "open_date"));

        Phone.tap(main, R.id.childSelector);
        pickChild(main, CHILD);
        // After the pick, both requests are sent again for student s1; the list request is polled
        // because it follows the picker's result.
        assertTrue(Phone.waitFor(() -> "s1".equals(field(StubServer.lastBody("app/goods/Goods/getCourseList"), "student_id")), 5000));
        assertEquals("s1", field(StubServer.lastBody("app/goods/Goods/getCourseListOpenDate"), "student_id"));
        assertTrue(Phone.waitFor(() -> Phone.texts(main).contains(CHILD), 5000));
    }

    @Test
    public void childCoursesByStatusShowTheChildsTabAndCourses() throws Exception {
        Activity courses = mineShortcut(main, "正常课程");
        assertTrue(Phone.waitFor(() -> Phone.texts(courses).contains(COURSE), 8000));
        assertTrue(Phone.texts(courses).contains(CHILD));
        // Without a pick, this shortcut asks for courses of status "1" for student s1.
        assertEquals("1", field(StubServer.lastBody("app/goods/Goods/getStudentCourse"), "status"));
        assertEquals("s1", field(StubServer.lastBody("app/goods/Goods/getStudentCourse"), "student_id"));
    }

    @Test
    public void attendanceOfACourseListsItsLessons() throws Exception {
        Activity courses = mineShortcut(main, "孩子课程");
        Phone.tap(courses, "考勤");
        Activity attendance = Phone.next(5000);
        assertTrue(Phone.waitFor(() -> Phone.texts(attendance).contains("第1课"), 8000));
        // The attendance screen's title is the course name followed by "-考勤", and its rows are
        // lessons such as 第1课.
        assertTrue(Phone.texts(attendance).contains(COURSE + "-考勤"));
        assertTrue(Phone.texts(attendance).contains("已出勤"));
        // The attendance request names the course by its goods_id g1.
        assertEquals("g1", field(StubServer.lastBody("app/teaching/Attendance/getAttendanceStatusList"), "goods_id"));
    }

    @Test
    public void aDayWithoutLessonsShowsTheEmptyTip() throws Exception {
        Phone.tap(main, R.id.main_tab_timetable);
        assertTrue(Phone.waitFor(() -> Phone.texts(main).contains(COURSE), 8000));
        // Waits until some cell carries a dot, that is, until the open dates have arrived; before
        // that every cell would look free.
        assertTrue(Phone.waitFor(() -> Phone.all(main.findViewById(R.id.calendarContainer), CalendarCellView.class).stream().anyMatch(TimetableJobsTest::marked), 5000));
        CalendarCellView free = null;
        // Today's yyyy-MM prefix; a day of the shown month qualifies only if its date also starts
        // with it.
        String month = LocalDate.now().toString().substring(0, 7);
        for (CalendarCellView cell : Phone.all(main.findViewById(R.id.calendarContainer), CalendarCellView.class)) {
            // Each match overwrites free, so the last unmarked day of the month is the one tapped.
            if (inMonth(cell) && !marked(cell) && dayOf(cell).startsWith(month)) free = cell;
        }
        Phone.tap(free);
        String day = dayOf(free);
        // Tapping the day asks for its lesson list, with that day as open_date.
        assertTrue(Phone.waitFor(() -> day.equals(field(StubServer.lastBody("app/goods/Goods/getCourseList"), "open_date")), 5000));
        assertTrue(Phone.waitFor(() -> main.findViewById(R.id.noTimeTableTip).isShown() && !Phone.texts(main).contains(COURSE), 5000));
    }

    // ---- helpers ----

    /** Picks the named child on the child picker the host just opened and hands the choice back. */
    static void pickChild(Activity host, String name) throws Exception {
        Activity picker = Phone.next(5000);
        assertNotNull(picker);
        ListView children = picker.findViewById(R.id.childrenList);
        // The children are filled in after the picker opens, so the adapter is polled until it has
        // rows.
        assertTrue(Phone.waitFor(() -> children.getAdapter() != null && children.getAdapter().getCount() > 0, 5000));
        int row = -1;
        for (int i = 0; i < children.getAdapter().getCount(); i++) {
            // A row matches when its string form contains the name or, failing that, when its
            // Student item has exactly that name; because of the ||, the cast runs only for rows
            // the first check missed, and the last matching row wins.
            if (String.valueOf(children.getAdapter().getItem(i)).contains(name)
                    || name.equals(((com.renteto.parents.api.response.StudentsResponse.Student) children.getAdapter().getItem(i)).name)) row = i;
        }
        // getChildAt counts only the rows on screen, so the adapter position is shifted by the
        // first visible one: adapter row 3, with row 1 at the top, is child 2.
        Phone.tap(children.getChildAt(row - children.getFirstVisiblePosition()));
        Phone.tap(picker, R.id.selectOk);
        // The picker's result code and intent are handed to the opener's onActivityResult by hand,
        // because the test drives both screens itself.
        shadowOf(host).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // A condition that never holds, with its result ignored: a 300 ms pause for the opener to
        // act on the result.
        Phone.waitFor(() -> false, 300);
    }

    /** Whether the cell shows a day of the month shown: other months' days are grey. */
    private static boolean inMonth(CalendarCellView cell) {
        // Days outside the shown month are painted Color.LTGRAY; any other text colour counts as
        // in the month.
        return cell.getCurrentTextColor() != Color.LTGRAY;
    }

    /** Whether the cell draws a day's lesson mark: a dot below its centre. */
    private static boolean marked(CalendarCellView cell) {
        // A one-element array, so the anonymous Canvas below can set it while the captured local
        // stays effectively final.
        boolean[] dot = {false};
        // A cell not yet laid out is 0 wide or high, and createBitmap rejects a zero size, so each
        // side is at least 1.
        cell.draw(new Canvas(Bitmap.createBitmap(Math.max(1, cell.getWidth()), Math.max(1, cell.getHeight()), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                // Any circle centred below half the cell height counts, and |= keeps it once seen:
                // with a height of 100, cy 70 marks the cell and cy 50 does not.
                dot[0] |= cy > cell.getHeight() / 2f;
            }
        });
        return dot[0];
    }

    private static String dayOf(CalendarCellView cell) {
        // The date in the cell's CalendarRowTag, formatted in the default time zone as yyyy-MM-dd
        // so it can be compared with LocalDate.toString().
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(((com.renteto.parents.x.widget.squareup.timessquare.CalendarRowTag) cell.getTag()).getDate());
    }

    /** A field of a request body as the stand-in received it (top level or in its conditions). */
    static String field(String body, String key) {
        // With no recorded body the result is null, so waitFor conditions that compare it just
        // stay false.
        if (body == null) return null;
        com.google.gson.JsonObject json = new com.google.gson.JsonParser().parse(body).getAsJsonObject();
        // A top-level key wins over one of the same name under conditions.
        com.google.gson.JsonElement v = json.has(key) ? json.get(key)
                : json.has("conditions") && json.getAsJsonObject("conditions").has(key) ? json.getAsJsonObject("conditions").get(key) : null;
        // Absent and JSON null both give null; a primitive gives its text, so 1 gives "1", and an
        // object or array gives its JSON.
        return v == null || v.isJsonNull() ? null : v.isJsonPrimitive() ? v.getAsString() : v.toString();
    }
}
