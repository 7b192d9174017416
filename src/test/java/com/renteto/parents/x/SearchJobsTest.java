/*
 * Robolectric tests that drive the app's search and course-list screens the way a user would.
 * Before each test the app is signed in and on the main screen. Each test taps views through
 * Phone, waits for the next activity the app starts, and checks screen texts, the decoded URL a
 * web page loaded, and the request bodies StubServer recorded. The helpers at the end chain
 * together: courses walks the category tab through clickRow and clickGrid, and sees waits for
 * texts to appear. Two tests also set the static LoginConfig.templateType before opening a list.
 */
package com.renteto.parents.x;

import static com.renteto.parents.x.Phone.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.renteto.parents.x.config.AppSetup;
import com.renteto.parents.x.config.LoginConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.URLDecoder;
import java.util.List;

import server.StubServer;

/** Keyword search with history, course lists (H5 and native), categories, filters. */
@RunWith(RobolectricTestRunner.class)
public class SearchJobsTest {
    /**
     * The signed-in main screen, set again before every test; all navigation below starts from it.
     */
    private Activity main;

    @Before
    public void startOnTheMainScreen() throws Exception {
        main = main();
    }

    @Test
    public void keywordSearchIsKeptInHistoryAndOpensTheCourseList() throws Exception {
        Phone.tap(main, R.id.search);
        Activity search = Phone.next(3000);
        type(search, "数学");
        ViewGroup bubbles = search.findViewById(R.id.search_popwindow);
        assertEquals(View.VISIBLE, search.findViewById(R.id.search_layout).getVisibility());
        // Typing a keyword shows a row of five choices under the box. Child 0 opens the course
        // list here, and child 1 opens the teacher search further down.
        assertEquals(5, bubbles.getChildCount());
        Phone.tap(bubbles.getChildAt(0));
        Activity list = Phone.next(3000);
        assertEquals("CourseListWebViewActivity", list.getClass().getSimpleName());
        String url = url(list);
        // The URL is passed as the failure message so a miss shows what was loaded. The checks
        // compare decoded text, so the Chinese keyword appears as typed.
        assertTrue(url, url.contains("page-classList") && url.contains("city_id=310100") && url.contains("name=数学"));

        Phone.waitFor(() -> false, 600); // a moment later (taps within half a second count as one)
        Phone.tap(main, R.id.search);
        Activity again = Phone.next(3000);
        ListView histories = again.findViewById(R.id.histories);
        // The history list may appear only after the search screen loads it, so the test polls for
        // up to three seconds instead of checking once.
        assertTrue(Phone.waitFor(() -> histories.getVisibility() == View.VISIBLE, 3000));
        assertTrue(Phone.texts(again).contains("数学"));
        type(again, "王");
        Phone.tap(((ViewGroup) again.findViewById(R.id.search_popwindow)).getChildAt(1));
        Activity teachers = Phone.next(3000);
        assertEquals("TeacherSearchWebActivity", teachers.getClass().getSimpleName());
        assertTrue(url(teachers).contains("name=王"));
    }

    @Test
    public void blankKeywordStaysOnTheSearchScreen() throws Exception {
        Phone.tap(main, R.id.search);
        Activity search = Phone.next(3000);
        type(search, "   ");
        ((TextView) search.findViewById(R.id.inputBox)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A blank keyword must not start any screen within half a second, and the search screen
        // must stay open.
        assertNull(Phone.next(500));
        assertFalse(search.isFinishing());
    }

    @Test
    public void courseListPageOpensACourseAndSearchesAgain() throws Exception {
        Phone.tap(main, R.id.linearLayout_01);
        Activity list = Phone.next(3000);
        assertEquals("CourseListWebViewActivity", list.getClass().getSimpleName());
        assertTrue(url(list).contains("page-classList"));
        // Simulates the page calling the native bridge handler toClassDetail with a goods id. The
        // detail screen's URL must carry that id.
        web(list).dispatchFromPage("toClassDetail", "{\"goods_id\":\"g1\"}", null);
        Activity detail = Phone.next(3000);
        assertEquals("CourseDetailWebActivity", detail.getClass().getSimpleName());
        assertTrue(url(detail), url(detail).contains("g1"));
        // the page's search box: the search screen answers the page with the typed words
        web(list).dispatchFromPage("toSearchPage", "{}", null);
        Activity search = Phone.next(3000);
        type(search, "英语");
        ((TextView) search.findViewById(R.id.inputBox)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Opened from the page, the search screen returns its words as a result instead of opening
        // a list. The words travel as the grade name of the SEARCH_FILTER extra.
        assertEquals(4, shadowOf(search).getResultCode());
        assertEquals("英语", ((com.renteto.parents.x.ui.homepage.entity.SearchFilter) shadowOf(search).getResultIntent()
                .getParcelableExtra("SEARCH_FILTER")).getGradeName());
    }

    @Test
    public void categoryPickOpensTheFilteredCourseList() throws Exception {
        Activity list = courses("艺术培养", "美术", "素描");
        assertEquals("SearchListActivity", list.getClass().getSimpleName());
        sees(list, "创意美术素描班");
        assertFalse(Phone.texts(list).contains("小学数学思维提升班"));
        // The course request must carry the picked cell's category, and a course from another
        // category must not be shown.
        assertTrue(StubServer.lastBody("app/goods/Goods/getGoodsList").contains("\"category\":\"211\""));
    }

    @Test
    public void theAllCellOfAGroupOpensAllItsCourses() throws Exception {
        // the 全部 cell's text is drawn disabled; the cell around it takes the tap
        Activity list = courses("学科辅导", "英语", "全部");
        sees(list, "少儿英语启蒙班", "新概念英语一册");
        assertTrue(StubServer.lastBody("app/goods/Goods/getGoodsList").contains("\"category\":\"12\""));
    }

    @Test
    public void aCategoryWithoutCoursesHereShowsTheEmptyPage() throws Exception {
        Activity list = courses("艺术培养", "音乐", "钢琴");
        // Polls up to five seconds for the empty page, since the course request is answered
        // asynchronously.
        assertTrue(Phone.waitFor(() -> list.findViewById(R.id.emptyPage).getVisibility() == View.VISIBLE, 5000));
        assertFalse(Phone.texts(list).contains("钢琴基础班"));
    }

    @Test
    public void aShortFirstPageEndsPaging() throws Exception {
        Activity list = courses("学科辅导", "数学", "小学数学");
        sees(list, "小学数学思维提升班");
        // Counts the course-list requests made so far. After the load-more gesture the count must
        // be unchanged, because a short first page ends paging.
        int asked = java.util.Collections.frequency(StubServer.received(), "app/goods/Goods/getGoodsList");
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) list.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        sees(list, "没有更多课程了");
        assertEquals(asked, java.util.Collections.frequency(StubServer.received(), "app/goods/Goods/getGoodsList"));
    }

    @Test
    public void searchResultsNarrowByRegionSortAndGrade() throws Exception {
        Activity list = Phone.categoryList(main);
        // campuses: region, then sort
        Phone.tap(Phone.find(list.findViewById(R.id.tabIndicator), "校区"));
        sees(list, "浦东校区");
        Phone.tap(list, R.id.locationFilterHolder);
        View regions = popup(3000);
        clickRow(regions.findViewById(R.id.level0Region), "徐汇区");
        // Both halves must hold at once: the old region's campus is gone and the new one is shown.
        // Checking only the new one could pass while the list still held both.
        assertTrue(Phone.waitFor(() -> !Phone.texts(list).contains("浦东校区") && Phone.texts(list).contains("徐汇校区"), 5000));
        assertTrue(StubServer.lastBody("app/goods/Campus/getCampusList").contains("310104"));
        Phone.tap(list, R.id.sortFilterHolder);
        clickRow(popup(3000).findViewById(R.id.sortRules), "距离最近");
        // String.valueOf turns a null body into "null", so the poll keeps waiting instead of
        // throwing.
        assertTrue(Phone.waitFor(() -> String.valueOf(StubServer.lastBody("app/goods/Campus/getCampusList")).contains("distance"), 3000));
        // teachers: grade
        Phone.tap(Phone.find(list.findViewById(R.id.tabIndicator), "老师"));
        sees(list, "王芳");
        Phone.tap(list, R.id.nianJiFilterHolder);
        View grades = popup(3000);
        clickRow(grades.findViewById(R.id.popupPrimaryList), "初中");
        clickRow(grades.findViewById(R.id.popupSecondaryList), "初一");
        assertTrue(Phone.waitFor(() -> Phone.texts(list).contains("李明") && !Phone.texts(list).contains("王芳"), 5000));
    }

    @Test
    public void aTeacherPickedOnCoursesEndsWithATabSwitch() throws Exception {
        Activity list = Phone.categoryList(main);
        sees(list, "小学数学思维提升班");
        Phone.tap(list, R.id.sortFilterHolder);
        // The teacher row's text starts with the name and may go on after it, so the match uses
        // startsWith rather than equality.
        Phone.tap(Phone.find(popup(3000), v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("王芳")));
        assertTrue(Phone.waitFor(() -> !Phone.texts(list).contains("小学数学思维提升班") && Phone.texts(list).contains("少儿英语启蒙班"), 5000));
        assertEquals("t2", TimetableJobsTest.field(StubServer.lastBody("app/goods/Goods/getGoodsList"), "teacher_id"));
        Phone.tap(Phone.find(list.findViewById(R.id.tabIndicator), "老师"));
        sees(list, "李明");
        Phone.tap(Phone.find(list.findViewById(R.id.tabIndicator), "课程"));
        sees(list, "全部老师", "小学数学思维提升班", "少儿英语启蒙班");
        assertFalse("t2".equals(TimetableJobsTest.field(StubServer.lastBody("app/goods/Goods/getGoodsList"), "teacher_id")));
    }

    @Test
    public void aCampusPickedOnTeachersEndsWithATabSwitch() throws Exception {
        Activity list = Phone.categoryList(main);
        Phone.tap(Phone.find(list.findViewById(R.id.tabIndicator), "老师"));
        sees(list, "王芳");
        Phone.tap(list, R.id.locationFilterHolder);
        View regions = popup(3000);
        clickRow(regions.findViewById(R.id.level0Region), "浦东新区");
        clickRow(regions.findViewById(R.id.level1Region), "浦东校区");
        assertTrue(Phone.waitFor(() -> !Phone.texts(list).contains("王芳") && Phone.texts(list).contains("张伟"), 5000));
        Phone.tap(Phone.find(list.findViewById(R.id.tabIndicator), "课程"));
        sees(list, "位置", "小学数学思维提升班");
        // After switching back to courses, the campus picked on the teachers tab no longer narrows
        // the course request.
        assertFalse(StubServer.lastBody("app/goods/Goods/getGoodsList").contains("c2"));
    }

    @Test
    public void template001CategoryOpensItsOwnCourseList() throws Exception {
        // A static setting, applied before the category list opens. It makes the app open the
        // template-001 list screen instead of SearchListActivity.
        LoginConfig.templateType = AppSetup.HomeTemplate.templet001;
        Activity list = courses("学科辅导", "数学", "小学数学");
        assertEquals("CourseSearchListTempletFitstActivity", list.getClass().getSimpleName());
        sees(list, "小学数学思维提升班");
        assertFalse(Phone.texts(list).contains("初中数学培优班"));
        assertTrue(StubServer.received().contains("ImgExhibition/getListBannerImg"));
    }

    @Test
    public void aCourseRowOffersAnAuditionAndSignUp() throws Exception {
        LoginConfig.templateType = AppSetup.HomeTemplate.templet001;
        Activity list = courses("学科辅导", "数学", "小学数学");
        sees(list, "小学数学思维提升班");
        // The row's action opens a popup, and its sign-up choice starts the order screen with the
        // course's goods id in the extras.
        Phone.tap(list, "试听/报名");
        Phone.tap(Phone.find(popup(3000), "立即报名"));
        Activity order = Phone.next(3000);
        assertEquals("SubOrderActivity", order.getClass().getSimpleName());
        assertTrue(order.getIntent().getExtras().toString().contains("g1"));
    }

    // ---- the way a user gets here and acts ----

    /** From the launcher to the main screen: the guide, the SMS sign-in, the city the parent picks. */
    static Activity main() throws Exception {
        // Signs in with the seeded parent's number through the guide, SMS code and city steps.
        Activity main = Phone.signedInMain("13800000000");
        // the home page's functions came from the backend
        assertTrue(Phone.waitFor(() -> ((android.widget.TextView) main.findViewById(R.id.tv_03)).length() > 0, 8000));
        return main;
    }

    /** The category tab: a top category, then a cell of one of its groups; returns the list the app opens. */
    private Activity courses(String top, String group, String cell) throws Exception {
        Phone.tap(main, R.id.main_tab_category);
        ListView level0 = main.findViewById(R.id.level0Categories);
        // Fails with a description of the main screen if the two top categories don't arrive
        // within ten seconds.
        assertTrue(Phone.describe(main), Phone.waitFor(() -> level0.getAdapter() != null && level0.getAdapter().getCount() == 2, 10000));
        // the selected top category (the first) shows its row disabled: a user taps only another one
        if (Phone.find(level0, top).isEnabled()) clickRow(level0, top);
        // Finds the group row in the level-1 list, then the cell inside that row's own grid.
        clickGrid(main.findViewById(R.id.level1Categories), group, cell);
        return Phone.next(3000);
    }

    /** Waits until the screen shows all these texts; fails with what it shows and what the backend got. */
    static void sees(Activity screen, String... texts) {
        // Succeeds once every given text is on screen at the same time, in any order.
        if (!Phone.waitFor(() -> Phone.texts(screen).containsAll(java.util.Arrays.asList(texts)), 5000)) {
            List<String> got = StubServer.received();
            // Shows at most the last six backend paths. With 4 received the slice is 0..4, with 10
            // it is 4..10; Math.max keeps the start from going negative.
            throw new AssertionError(Phone.describe(screen) + " after " + got.subList(Math.max(0, got.size() - 6), got.size()));
        }
    }

    static void type(Activity screen, String text) {
        ((TextView) screen.findViewById(R.id.inputBox)).setText(text);
        Phone.waitFor(() -> true, 200);
    }

    static BridgeWebView web(Activity screen) {
        // The first BridgeWebView found in the screen's view tree; url() and the bridge dispatches
        // above both use it.
        return Phone.first(screen.getWindow().getDecorView(), BridgeWebView.class);
    }

    static String url(Activity screen) throws Exception {
        // Decodes the last URL Robolectric saw loaded, so parameters such as name=数学 can be
        // matched as plain text.
        return URLDecoder.decode(shadowOf(web(screen)).getLastLoadedUrl(), "UTF-8");
    }

    /** Taps the shown row of a list (or grid) that shows this text. */
    static void clickRow(AdapterView<?> list, String text) {
        // A one-element array, because the polling lambda cannot reassign a local. It keeps the
        // row seen on the previous poll.
        View[] row = new View[1];
        // the same row in two looks in a row: the list may lay out its rows again when its data comes again
        if (!Phone.waitFor(() -> {
            View now = Phone.find(list, text);
            // Only a view that is the very same object as last time, and still attached, counts as
            // settled. The first poll therefore always fails, since row[0] starts null.
            boolean settled = now != null && now == row[0] && now.isAttachedToWindow();
            row[0] = now;
            return settled;
        }, 5000)) throw new AssertionError("no row " + text);
        // Taps the settled view, not a fresh lookup, so a row that was laid out again between
        // polls is not tapped.
        Phone.tap(row[0]);
        Phone.waitFor(() -> true, 200);
    }

    /** In a list of level-1 categories, taps the level-2 cell of the named row. */
    static void clickGrid(ListView level1, String row, String cell) {
        View[] title = new View[1];
        // The assignment inside the condition keeps the found title view for use after the wait.
        if (!Phone.waitFor(() -> (title[0] = Phone.find(level1, row)) != null, 5000)) throw new AssertionError("no category " + row);
        View item = title[0];
        while (item.getParent() != level1) item = (View) item.getParent();
        clickRow(item.findViewById(R.id.level2Categories), cell);
    }

    /**
     * Gives the class an unqualified assertNull, since the static imports above don't include one.
     */
    private static void assertNull(Object o) {
        org.junit.Assert.assertNull(o);
    }
}
