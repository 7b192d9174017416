/*
 * Robolectric tests that walk from the app's main screen to campus and teacher pages. Some are web
 * pages, whose calls into the app are played with dispatchFromPage on their web view; others are
 * native screens, whose lists, tabs and popups are tapped. Before each test main is set from
 * SearchJobsTest.main(), and each step to a new screen goes through Phone.next. The checks read
 * screen class names, shown texts, intent extras, started dial or view intents, and the requests
 * and bodies StubServer recorded. The campus helper switches the city first for c3, and the other
 * helpers build on it.
 */
package com.renteto.parents.x;

import static com.renteto.parents.x.Phone.popup;
import static com.renteto.parents.x.SearchJobsTest.clickRow;
import static com.renteto.parents.x.SearchJobsTest.sees;
import static com.renteto.parents.x.SearchJobsTest.url;
import static com.renteto.parents.x.SearchJobsTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.MapView;
import com.renteto.parents.x.ui.homepage.activity.CampusSearchListFirstTempletActivity;
import com.renteto.parents.x.ui.homepage.activity.ServiceCampusActivity;
import com.renteto.parents.x.ui.homepage.activity.TeacherSearchListFirstTempletActivity;
import com.renteto.parents.x.ui.homepage.adapter.TeacherCourseAdapter;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StubServer;

/** Campuses and teachers, as web pages and as native screens. */
@RunWith(RobolectricTestRunner.class)
public class CampusJobsTest {
    /**
     * Set anew by startOnTheMainScreen before every test.
     */
    private Activity main;

    @Before
    public void startOnTheMainScreen() throws Exception {
        main = SearchJobsTest.main();
    }

    @After
    public void forgetLocation() {
        // Clears the location property that nearbyCampusesComeNearestFirstAndCanBeCalled sets, so
        // the tests after it run without that fixed position.
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
    }

    @Test
    public void campusSearchPageOpensACampus() throws Exception {
        // linearLayout_02 opens the campus list web page; url(list) is also the assertion message,
        // so a failure prints the URL it got.
        Phone.tap(main, R.id.linearLayout_02);
        Activity list = Phone.next(3000);
        assertEquals("CampusSearchWebViewActivity", list.getClass().getSimpleName());
        assertTrue(url(list), url(list).contains("page-schoolList") && url(list).contains("310100"));
        // The page's request for campus c1 must reach the detail page's URL as the same campus_id
        // JSON.
        web(list).dispatchFromPage("toSchoolDetailMain", "{\"campus_id\":\"c1\"}", null);
        Activity detail = Phone.next(3000);
        assertEquals("CampusDetailWebViewActivity", detail.getClass().getSimpleName());
        assertTrue(url(detail), url(detail).contains("page-schoolDetailMain") && url(detail).contains("\"campus_id\":\"c1\""));
    }

    @Test
    public void campusDetailPageOpensItsPartsAndCalls() throws Exception {
        Phone.tap(main, R.id.linearLayout_02);
        web(Phone.next(3000)).dispatchFromPage("toSchoolDetailMain", "{\"campus_id\":\"c1\"}", null);
        Activity detail = Phone.next(3000);
        // callPhone is sent with empty data, yet 400-800-1234 is dialled, so that number does not
        // come from the page's arguments; teacherSearchPageOpensATeacherWhoCanBeCalled expects the
        // same number.
        web(detail).dispatchFromPage("callPhone", "{}", null);
        assertEquals("tel:400-800-1234", started(Intent.ACTION_DIAL).getData().toString());
        // Each pair is a page call and the simple class name of the screen it must open; all four
        // get one JSON carrying campus_id, goods_id and teacher_id, whichever of them a call
        // reads.
        String[][] parts = {{"toSchoolDetailEvaluation", "CommentsWebViewActivity"}, {"toClassDetail", "CourseDetailWebActivity"},
                {"toTeacherDetailIntroduce", "TeacherDetailWebActivity"}, {"toSchoolPhotoVideo", "MediasActivity"}};
        // Every call is played on the same detail page, and the screens it opens are checked and
        // left open.
        for (String[] part : parts) {
            web(detail).dispatchFromPage(part[0], "{\"campus_id\":\"c1\",\"goods_id\":\"g1\",\"teacher_id\":\"t1\"}", null);
            Activity next = Phone.next(3000);
            assertEquals(part[1], next.getClass().getSimpleName());
        }
    }

    @Test
    public void nativeCampusListNarrowsByRegionAndOpensACampus() throws Exception {
        // no screen of the app opens this list: only a developer reaches it
        CampusSearchListFirstTempletActivity.startFrom(main, new SearchFilter.Builder().forCampus(), null);
        Activity list = Phone.next(3000);
        // Before any filter both 浦东校区 and 徐汇校区 show, but not 玄武校区, which campus() reaches only
        // after the city switch it makes for c3.
        sees(list, "浦东校区", "徐汇校区");
        assertFalse(Phone.texts(list).contains("玄武校区"));
        // The list must also have requested ImgExhibition/getListBannerImg by the time its rows
        // show.
        assertTrue(StubServer.received().contains("ImgExhibition/getListBannerImg"));
        Phone.tap(list, R.id.locationFilterHolder);
        clickRow(popup(3000).findViewById(R.id.level0Region), "浦东新区");
        // The narrowed rows come later, so the check waits up to 5000 for 徐汇校区 to leave.
        assertTrue(Phone.waitFor(() -> !Phone.texts(list).contains("徐汇校区"), 5000));
        ListView rows = list.findViewById(R.id.swipe_target);
        clickRow(rows, "浦东校区");
        Activity campus = Phone.next(3000);
        // campus() maps every id other than c1 and c3 to 浦东校区, and here that row must open the
        // campus screen with CAMPUS_ID c2.
        assertEquals("c2", campus.getIntent().getStringExtra("CAMPUS_ID"));
    }

    @Test
    public void nativeCampusDetailShowsOverviewCoursesTeachersAndCalls() throws Exception {
        // Each tab is found by its label inside R.id.tabs and checked for one course or teacher
        // that shows and one that must not.
        Activity campus = campus("c1");
        sees(campus, "上海市徐汇区漕溪北路88号", "进度稍快，希望多些练习。");
        Phone.tap(Phone.find(campus.findViewById(R.id.tabs), "课程"));
        sees(campus, "小学数学思维提升班");
        assertFalse(Phone.texts(campus).contains("创意美术素描班"));
        Phone.tap(Phone.find(campus.findViewById(R.id.tabs), "老师"));
        sees(campus, "王芳");
        assertFalse(Phone.texts(campus).contains("张伟"));
        // The first tab is shown again before tvCampusPhone is tapped; this campus dials
        // 021-64001234, not the 400-800-1234 of the web detail page.
        Phone.tap(Phone.find(campus.findViewById(R.id.tabs), "校区主页"));
        Phone.tap(campus, R.id.tvCampusPhone);
        assertEquals("tel:021-64001234", started(Intent.ACTION_DIAL).getData().toString());
    }

    @Test
    public void aCampusWithMoreCoursesThanAPageLoadsTheNextPage() throws Exception {
        // On c3 the first course load must hold exactly 10 items, and a load-more must bring the
        // count to 11.
        Activity campus = campus("c3");
        Phone.tap(Phone.find(campus.findViewById(R.id.tabs), "课程"));
        View page = null;
        // The course page is picked from the fragment manager by simple class name, so
        // swipe_target and swipeToLoadLayout are looked up only in its view; if no such fragment
        // is found, page stays null and the next line fails with a NullPointerException.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) campus).getSupportFragmentManager().getFragments()) {
            if (f.getClass().getSimpleName().equals("CampusCoursePageFragment")) page = f.getView();
        }
        RecyclerView courses = page.findViewById(R.id.swipe_target);
        assertTrue(Phone.waitFor(() -> courses.getAdapter() != null && courses.getAdapter().getItemCount() == 10, 5000));
        ((SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout)).setLoadingMore(true);
        assertTrue(Phone.waitFor(() -> courses.getAdapter().getItemCount() == 11, 5000));
        // The last getGoodsList body must ask for curr_page "2", written as a JSON string.
        assertTrue(StubServer.lastBody("app/goods/Goods/getGoodsList").contains("\"curr_page\":\"2\""));
    }

    /** In 徐汇校区 (c1), the search for these words: the results screen the app opens. */
    private Activity searchInCampus(String words) throws Exception {
        Activity campus = campus("c1");
        // The address check comes before the search tap, so the tap lands on a campus page that
        // already shows its data.
        sees(campus, "上海市徐汇区漕溪北路88号");
        Phone.tap(campus, R.id.search);
        Activity search = Phone.next(3000);
        SearchJobsTest.type(search, words);
        // Taps the first child of search_popwindow after typing;
        // aSearchInsideACampusLeavesLaterSearchesFree does the same on the search screen opened
        // from the course list.
        Phone.tap(((android.view.ViewGroup) search.findViewById(R.id.search_popwindow)).getChildAt(0));
        return Phone.next(3000);
    }

    @Test
    public void searchInsideACampusListsOnlyItsCourses() throws Exception {
        Activity results = searchInCampus("数学");
        assertEquals("CampusSearchActivity", results.getClass().getSimpleName());
        sees(results, "小学数学思维提升班");
        // 初中数学培优班 contains the searched words yet must not show, and the request body must carry
        // campus_id c1, which limits the results to that campus.
        assertFalse(Phone.texts(results).contains("初中数学培优班"));
        String body = StubServer.lastBody("app/goods/Goods/getGoodsList");
        assertTrue(body, body.contains("\"campus_id\":\"c1\""));
    }

    @Test
    public void aSearchInsideACampusLeavesLaterSearchesFree() throws Exception {
        sees(searchInCampus("数学"), "小学数学思维提升班");
        // later the parent searches the whole course list for the same words
        Activity list = Phone.categoryList(main);
        // The condition is never true and the result is unused, so this call only lets its 600
        // pass before the search button is tapped.
        Phone.waitFor(() -> false, 600);
        Phone.tap(list, R.id.searchButton);
        Activity search = Phone.next(3000);
        SearchJobsTest.type(search, "数学");
        Phone.tap(((android.view.ViewGroup) search.findViewById(R.id.search_popwindow)).getChildAt(0));
        // Robolectric does not pass an activity result back by itself, so the search screen's
        // result code and data are handed to the list, with the search's own intent as the
        // request.
        shadowOf(list).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // Both courses must show, so the earlier campus search left no campus limit behind.
        sees(list, "小学数学思维提升班", "初中数学培优班");
    }

    @Test
    public void campusPhotosAndVideosOpen() throws Exception {
        Activity campus = campus("c1");
        sees(campus, "上海市徐汇区漕溪北路88号");
        Phone.tap(campus, R.id.mediaVisitor);
        Activity medias = Phone.next(3000);
        RecyclerView grid = medias.findViewById(R.id.swipe_target);
        // Three media items are expected; holders are fetched only after position 2 has one, since
        // findViewHolderForAdapterPosition returns null for items that are not laid out.
        assertTrue(Phone.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 3, 5000));
        assertTrue(Phone.waitFor(() -> grid.findViewHolderForAdapterPosition(2) != null, 3000));
        // Items are told apart by position: the first opens BranchCampusImageActivity, and the
        // third starts an ACTION_VIEW intent whose data ends with the campus video path.
        Phone.tap(grid.findViewHolderForAdapterPosition(0).itemView);
        assertEquals("BranchCampusImageActivity", Phone.next(3000).getClass().getSimpleName());
        Phone.tap(grid.findViewHolderForAdapterPosition(2).itemView);
        assertTrue(started(Intent.ACTION_VIEW).getData().toString().endsWith("video/campus_c1.mp4"));
    }

    @Test
    public void campusLocationPutsTheCampusOnTheMap() throws Exception {
        Activity campus = campus("c1");
        sees(campus, "上海市徐汇区漕溪北路88号");
        Phone.tap(campus, R.id.locationVisitor);
        Activity map = Phone.next(3000);
        assertEquals("CampusLocationActivity", map.getClass().getSimpleName());
        MapView view = map.findViewById(R.id.map);
        // The map must be centred on the campus's coordinates to within 1e-6 degrees.
        assertEquals(31.188, view.getMap().getMapStatus().target.latitude, 1e-6);
        assertEquals(121.437, view.getMap().getMapStatus().target.longitude, 1e-6);
    }

    @Test
    public void nearbyCampusesComeNearestFirstAndCanBeCalled() throws Exception {
        // Gives the location client a fixed position through a system property; its 121.53 must
        // reappear in the campus-list request, and forgetLocation clears the property afterwards.
        System.setProperty(LocationClient.LOCATION_PROPERTY, "31.2300,121.5300,上海市,289");
        // CALL_PHONE is granted because the row's call action starts ACTION_CALL, which dials
        // without the dialer screen, unlike the ACTION_DIAL checked elsewhere.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE);
        // no screen of the app opens this list: only a developer reaches it
        ServiceCampusActivity.startFrom(main);
        Activity nearby = Phone.next(3000);
        ListView rows = nearby.findViewById(R.id.swipe_target);
        // The first load must show two rows before the refresh below is forced.
        assertTrue(Phone.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2, 5000));
        ((SwipeToLoadLayout) nearby.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // String.valueOf turns a missing body into the text "null", so contains returns false
        // instead of throwing while no request has been recorded.
        assertTrue(Phone.waitFor(() -> String.valueOf(StubServer.lastBody("app/goods/Campus/getCampusList")).contains("121.53"), 5000));
        // title reads laid-out child views and returns null for a row that is not yet there; after
        // the refresh 浦东校区 must be first and 徐汇校区 second.
        assertTrue(Phone.waitFor(() -> "浦东校区".equals(title(rows, 0)), 5000));
        assertEquals("徐汇校区", title(rows, 1));
        // In the first row, rowAction1 calls 021-58001234 and rowAction2 opens the campus map
        // screen.
        Phone.tap(rows.getChildAt(0).findViewById(R.id.rowAction1));
        assertEquals("tel:021-58001234", started(Intent.ACTION_CALL).getData().toString());
        Phone.tap(rows.getChildAt(0).findViewById(R.id.rowAction2));
        assertEquals("CampusLocationActivity", Phone.next(3000).getClass().getSimpleName());
    }

    @Test
    public void teacherSearchPageOpensATeacherWhoCanBeCalled() throws Exception {
        Phone.tap(main, R.id.linearLayout_03);
        Activity list = Phone.next(3000);
        assertEquals("TeacherSearchWebActivity", list.getClass().getSimpleName());
        // The teacher list web page opens from linearLayout_03, and its URL is again the assertion
        // message.
        assertTrue(url(list), url(list).contains("page-teacherList"));
        web(list).dispatchFromPage("toTeacherDetailIntroduce", "{\"teacher_id\":\"t1\"}", null);
        Activity detail = Phone.next(3000);
        // toClassDetail and callPhone are then played on the same teacher detail page: the first
        // opens a course page and the second dials the shared 400-800-1234.
        assertEquals("TeacherDetailWebActivity", detail.getClass().getSimpleName());
        assertTrue(url(detail), url(detail).contains("page-teacherDetailIntroduce") && url(detail).contains("t1"));
        web(detail).dispatchFromPage("toClassDetail", "{\"goods_id\":\"g1\"}", null);
        assertEquals("CourseDetailWebActivity", Phone.next(3000).getClass().getSimpleName());
        web(detail).dispatchFromPage("callPhone", "{}", null);
        assertEquals("tel:400-800-1234", started(Intent.ACTION_DIAL).getData().toString());
    }

    @Test
    public void nativeTeacherListNarrowsByRegionAndOpensATeacher() throws Exception {
        // no screen of the app opens this list: only a developer reaches it
        TeacherSearchListFirstTempletActivity.startFrom(main, new SearchFilter.Builder().forTeacher(), null);
        Activity list = Phone.next(3000);
        // Before filtering, 王芳 and 李明 show and 陈静 does not.
        sees(list, "王芳", "李明");
        assertFalse(Phone.texts(list).contains("陈静"));
        Phone.tap(list, R.id.locationFilterHolder);
        View regions = popup(3000);
        // Choosing 浦东新区 in the first list fills level1Region with two campuses, which the test
        // waits for before clicking 浦东校区; that click must swap 王芳 for 张伟 in the rows.
        clickRow(regions.findViewById(R.id.level0Region), "浦东新区");
        ListView campuses = regions.findViewById(R.id.level1Region);
        assertTrue(Phone.waitFor(() -> campuses.getAdapter().getCount() == 2, 3000));
        clickRow(campuses, "浦东校区");
        assertTrue(Phone.waitFor(() -> !Phone.texts(list).contains("王芳") && Phone.texts(list).contains("张伟"), 5000));
        clickRow(list.findViewById(R.id.swipe_target), "张伟");
        Activity teacher = Phone.next(3000);
        // 张伟's row must open the teacher screen with TEACHER_ID t3.
        assertEquals("t3", teacher.getIntent().getStringExtra("TEACHER_ID"));
    }

    @Test
    public void nativeTeacherDetailShowsIntroductionCoursesCommentsAndCalls() throws Exception {
        // 李明 is reached through a c1 course row labelled 老师：李明. His comment tab shows the writer
        // as a masked phone number, and toApplyIntroduce dials the same 400-800-1234 as the web
        // pages.
        Activity teacher = teacherOfACampusCourse("c1", "李明");
        sees(teacher, "李明", "毕业于华东师范大学数学系，从事小学数学教学八年。");
        Phone.tap(Phone.find(teacher.findViewById(R.id.tabs), "课程"));
        sees(teacher, "小学数学思维提升班");
        Phone.tap(Phone.find(teacher.findViewById(R.id.tabs), "评价"));
        sees(teacher, "进度稍快，希望多些练习。", "138****0000"); // a comment names its writer
        Phone.tap(teacher, R.id.toApplyIntroduce);
        assertEquals("tel:400-800-1234", started(Intent.ACTION_DIAL).getData().toString());
    }

    @Test
    public void aTeacherWithMoreCoursesThanAPageListsThemAllAtTheEnd() throws Exception {
        // 陈静 teaches a course on c3, which is reached after the city switch in campus().
        Activity teacher = teacherOfACampusCourse("c3", "陈静");
        Phone.tap(Phone.find(teacher.findViewById(R.id.tabs), "课程"));
        // On each call the Supplier searches the whole window for a RecyclerView with a
        // TeacherCourseAdapter, so a list created only after the tab switch is still found; it
        // yields null until then.
        java.util.function.Supplier<RecyclerView> list = () -> (RecyclerView) Phone.find(teacher.getWindow().getDecorView(),
                v -> v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof TeacherCourseAdapter);
        assertTrue(Phone.waitFor(() -> list.get() != null && list.get().getAdapter().getItemCount() == 10, 5000));
        // Scrolling far past the end is what must ask for the next page here, where the campus
        // course list used setLoadingMore; the count must then reach 11.
        list.get().scrollBy(0, 100000);
        assertTrue(Phone.waitFor(() -> list.get().getAdapter().getItemCount() == 11, 5000));
    }

    // ---- helpers ----

    /** The page of a teacher of a course on the campus's course tab. */
    private Activity teacherOfACampusCourse(String campusId, String teacherName) throws Exception {
        Activity campus = campus(campusId);
        Phone.tap(Phone.find(campus.findViewById(R.id.tabs), "课程"));
        // Waiting for the label first means the course rows have loaded before the same text is
        // tapped.
        sees(campus, "老师：" + teacherName);
        Phone.tap(campus, "老师：" + teacherName);
        return Phone.next(3000);
    }

    /** A campus from the category tab's campus list; for c3 the parent first switches the home header's city to 南京. */
    private Activity campus(String id) throws Exception {
        // Only c3 needs the city switch: the home header's city is tapped, the city screen is
        // opened with the intent the main screen started for a result, and its result code is
        // handed back.
        if ("c3".equals(id)) {
            Phone.tap(main, R.id.city);
            Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
            Activity cities = Phone.open(com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity.class, asked);
            assertTrue(Phone.waitFor(() -> Phone.find(cities, "南京市") != null, 10000));
            // The city is matched by id tradeName and exact text inside R.id.cities, after waiting
            // up to 10000 for the list to show it.
            Phone.tap(Phone.find(cities.findViewById(R.id.cities), v -> v.getId() == R.id.tradeName && "南京市".contentEquals(((TextView) v).getText())));
            // Null is passed as data, so only the result code reaches the main screen.
            shadowOf(main).receiveResult(asked, shadowOf(cities).getResultCode(), null);
        }
        Activity list = Phone.categoryList(main);
        Phone.tap(Phone.find(list.findViewById(R.id.tabIndicator), "校区"));
        // Any id other than c1 and c3, c2 included, falls through to 浦东校区.
        String name = "c1".equals(id) ? "徐汇校区" : "c3".equals(id) ? "玄武校区" : "浦东校区";
        sees(list, name);
        Phone.tap(list, name);
        Activity campus = Phone.next(3000);
        assertNotNull(campus);
        return campus;
    }

    /** The next intent the app started with this action (the dialer, a player). */
    private static Intent started(String action) {
        // A one-element array lets the lambda keep the match, since a lambda may only capture
        // effectively final locals.
        final Intent[] found = new Intent[1];
        Phone.waitFor(() -> {
            // getNextStartedActivity removes each intent it returns, so intents with other actions
            // met while polling are dropped.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && action.equals(next.getAction())) found[0] = next;
            return found[0] != null;
        }, 3000);
        // Fails with the action as the message when none came within 3000.
        assertNotNull(action, found[0]);
        return found[0];
    }

    private static String title(ListView rows, int position) {
        View row = rows.getChildAt(position);
        // Returns null when no child is laid out at that position.
        return row == null ? null : ((TextView) row.findViewById(R.id.rowTitle)).getText().toString();
    }
}
