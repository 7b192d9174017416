/*
 * Robolectric tests that drive the signed-in parent app through its evaluation screens: a course's
 * comments by rating level, H5 pages reached through bridge calls, writing and editing a lesson
 * evaluation, and the evaluation lists. Each test starts from the main screen that signIn builds
 * before it. It moves on by taps or by dispatchFromPage calls on a screen's BridgeWebView, and
 * picks up each newly started activity with Phone.next. Checks compare what is drawn on screen
 * with the request paths and bodies that StubServer recorded, read through the field helper. The
 * helpers find a screen's web view or one page of its ViewPager, and shownOnPage joins the visible
 * texts of such a page.
 */
package com.renteto.parents.x;

import static com.renteto.parents.x.TimetableJobsTest.field;
import static com.renteto.parents.x.ChildrenJobsTest.mineFunction;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.renteto.parents.x.homework.cache.ImageFileUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import server.StubServer;

/** Comments by rating level, the H5 evaluation pages, writing and editing an evaluation, my evaluations. */
@RunWith(RobolectricTestRunner.class)
public class EvaluationJobsTest {
    /**
     * Rebuilt before every test, so each test begins on a fresh main screen.
     */
    private Activity main;

    @Before
    public void signIn() throws Exception {
        // Every test below starts from the screen this returns.
        main = Phone.signedInMain("13800000000");
    }

    @Test
    public void courseCommentsByRatingLevel() throws Exception {
        // the course from the category tab's list, then its "view comments"
        Activity list = Phone.categoryList(main);
        // The course row can appear only after the list has loaded, so the test polls for up to
        // five seconds before tapping it.
        assertTrue(Phone.waitFor(() -> Phone.find(list, "小学数学思维提升班") != null, 5000));
        Phone.tap(list, "小学数学思维提升班");
        Activity course = Phone.next(5000);
        Phone.tap(course, R.id.tv_watch_comment);
        Activity comments = Phone.next(5000);
        // the tabs count the course's comments of each level: the seed has one good and one middle at least
        assertTrue(Phone.waitFor(() -> Phone.texts(comments).contains("中评(1)") && !Phone.texts(comments).contains("好评(0)")
                && Phone.texts(comments).stream().anyMatch(t -> t.startsWith("好评(")), 8000));
        // The middle tab must send type 2 for goods g1, and its page is pager position 2, the
        // index used by shownOnPage below.
        Phone.tap(comments, "中评(1)");
        // The tab's request goes out asynchronously, and until it arrives the last recorded body
        // may still carry another tab's type.
        assertTrue(Phone.waitFor(() -> "2".equals(field(StubServer.lastBody("app/goods/Comment/getGoodsCommentList"), "type")), 5000));
        assertEquals("g1", field(StubServer.lastBody("app/goods/Comment/getGoodsCommentList"), "goods_id"));
        // the middle page holds the middle rating only
        assertTrue(Phone.waitFor(() -> shownOnPage(comments, 2).contains("进度稍快，希望多些练习。"), 5000));
        // The good comment's text must be absent, which shows the page is filtered by level and is
        // not merely non-empty.
        assertFalse(shownOnPage(comments, 2).contains("老师讲得很清楚，孩子很喜欢。"));
        // pulled down, the page is loaded again and shows its one comment once
        int asked = (int) StubServer.received().stream().filter("app/goods/Comment/getGoodsCommentList"::equals).count();
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) page(comments, 2).findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // Requests were counted before the refresh, so this wait detects only the reload that
        // setRefreshing started.
        assertTrue(Phone.waitFor(() -> StubServer.received().stream().filter("app/goods/Comment/getGoodsCommentList"::equals).count() > asked, 5000));
        // A condition that never holds makes waitFor a fixed half-second pause, giving a late
        // response time to land before the rows are counted.
        Phone.waitFor(() -> false, 500);
        // One row after the reload shows that the refreshed data replaced the old rows instead of
        // being appended to them.
        assertEquals(1, ((ListView) page(comments, 2).findViewById(R.id.swipe_target)).getAdapter().getCount());
        // The good tab's count is not fixed, so the tab is found inside the indicator by its 好评(
        // prefix rather than by its full text.
        Phone.tap(Phone.find(comments.findViewById(R.id.indicator), v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("好评(")));
        assertTrue(Phone.waitFor(() -> "1".equals(field(StubServer.lastBody("app/goods/Comment/getGoodsCommentList"), "type")), 5000));
        // The good page is pager position 1 and must not show the middle comment.
        assertFalse(shownOnPage(comments, 1).contains("进度稍快，希望多些练习。"));
    }

    @Test
    public void campusAndCourseEvaluationsPage() throws Exception {
        // the course from the course search page (the home grid's 找课程) by the page's bridge call
        Phone.tap(main, "找课程");
        // The search screen is a BridgeWebView; dispatching toClassDetail as if from its script
        // opens course g1 without touching web content.
        page(Phone.next(5000)).dispatchFromPage("toClassDetail", "{\"goods_id\":\"g1\"}", null);
        Activity course = Phone.next(5000);
        // The evaluation screen's URL must sit under the server's page-schoolDetailEvaluation path
        // and must carry the goods id.
        page(course).dispatchFromPage("toSchoolDetailEvaluation", "{\"goods_id\":\"g1\"}", null);
        Activity evaluations = Phone.next(5000);
        String url = shadowOf(page(evaluations)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(StubServer.baseUrl() + "page-schoolDetailEvaluation/") && url.contains("g1"));
    }

    @Test
    public void classEvaluationCentreOpensRecordsAttendanceAndSavesImages() throws Exception {
        Activity centre = mineFunction(main, "我的评价");
        BridgeWebView page = page(centre);
        // The centre's web view must start on page-classEvaluationMyClass.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(StubServer.baseUrl() + "page-classEvaluationMyClass/"));
        // Both bridge calls go to the centre's own page, so each one opens a new screen from the
        // same place; the attendance URL must carry the student id s1.
        page.dispatchFromPage("toClassEvaluationRecord", "", null);
        assertTrue(shadowOf(page(Phone.next(5000))).getLastLoadedUrl().contains("page-classEvaluationRecord/"));
        page.dispatchFromPage("toClassEvaluationAttendance", "{\"student_id\":\"s1\",\"goods_id\":\"g1\"}", null);
        String attendance = shadowOf(page(Phone.next(5000))).getLastLoadedUrl();
        assertTrue(attendance, attendance.contains("page-classEvaluationAttendance/") && attendance.contains("s1"));

        // Files are counted first, so images left by earlier runs do not matter; exactly one new
        // file is expected.
        File dir = ImageFileUtil.getImageDir("demoapp");
        // dir.list() is called only when the folder exists, so a missing folder counts as zero.
        int saved = dir.exists() ? dir.list().length : 0;
        page.dispatchFromPage("downLoadImg", "{\"imgUrl\":\"" + StubServer.baseUrl() + "img/goods_g1_a.png\"}", null);
        // downLoadImg asks before saving, and the newest dialog is that question.
        Dialog ask = ShadowDialog.getLatestDialog();
        List<TextView> buttons = Phone.all(ask.getWindow().getDecorView(), TextView.class);
        // The last TextView in the dialog's view tree is taken as the confirming button.
        Phone.tap(buttons.get(buttons.size() - 1));
        // Saving finishes asynchronously, so the test waits up to eight seconds for the new file.
        assertTrue(Phone.waitFor(() -> dir.exists() && dir.list().length == saved + 1, 8000));
    }

    @Test
    public void h5EvaluationFlowFromCourseToMyRecords() throws Exception {
        Activity centre = mineFunction(main, "我的评价");
        // Each bridge call opens the next H5 screen in turn: pick a lesson, write, success, then
        // records.
        page(centre).dispatchFromPage("toClassEvaluationEvaluation", "{\"sub_order_id\":\"so1\"}", null);
        Activity pick = Phone.next(5000);
        assertTrue(shadowOf(page(pick)).getLastLoadedUrl().contains("page-classEvaluationEvaluation/"));
        page(pick).dispatchFromPage("toClassEvaluationWriteEvaluation", "{\"lesson_id\":\"1\"}", null);
        Activity write = Phone.next(5000);
        assertTrue(shadowOf(page(write)).getLastLoadedUrl().contains("page-classEvaluationWriteEvaluation/"));
        page(write).dispatchFromPage("toClassEvaluationSuccess", "", null);
        Activity success = Phone.next(5000);
        // Moving on must finish the screen before it: the write screen here and the success screen
        // below.
        assertTrue(write.isFinishing());
        assertTrue(shadowOf(page(success)).getLastLoadedUrl().contains("page-classEvaluationSuccess/"));
        page(success).dispatchFromPage("toClassEvaluationRecord", "", null);
        Activity records = Phone.next(5000);
        assertTrue(success.isFinishing());
        assertTrue(shadowOf(page(records)).getLastLoadedUrl().contains("page-classEvaluationRecord/"));
    }

    @Test
    public void writeAnEvaluationOfALessonThenEditIt() throws Exception {
        // 孩子课程 is opened through a mine-tab shortcut rather than through the function list.
        Activity courses = TimetableJobsTest.mineShortcut(main, "孩子课程");
        Phone.tap(courses, "评价");
        Activity select = Phone.next(5000);
        ListView lessons = select.findViewById(R.id.lvCourse);
        // At least two lessons must load, because the row tapped below is adapter position 1.
        assertTrue(Phone.waitFor(() -> lessons.getAdapter() != null && lessons.getAdapter().getCount() > 1, 8000));
        assertTrue(Phone.texts(select).contains("主讲老师：李明"));
        // getChildAt counts only visible rows, so position 1 is converted to a child index; with
        // first visible position 0 this is child 1.
        Phone.tap(lessons.getChildAt(1 - lessons.getFirstVisiblePosition()));
        Activity write = Phone.next(5000);
        // The star tapped sets each score: 3 for effect, 2 for environment and 4 for attitude, as
        // checked in the requests below.
        Phone.tap(write.findViewById(R.id.effectScore).findViewById(R.id.star3));
        Phone.tap(write.findViewById(R.id.environmentScore).findViewById(R.id.star2));
        Phone.tap(write.findViewById(R.id.attitudeScore).findViewById(R.id.star4));
        ((EditText) write.findViewById(R.id.commentContentBox)).setText("这节课讲得很细");
        Phone.tap(write.findViewById(R.id.commentOnLessons));
        Activity success = Phone.next(8000);
        assertEquals("CommentSuccessActivity", success.getClass().getSimpleName());
        // The add request must carry sub-order so1, effect score 3 and a lesson id.
        String sent = StubServer.lastBody("app/communion/GcComment/addComment");
        assertEquals("so1", field(sent, "sub_order_id"));
        assertEquals("3", field(sent, "class_effect_score"));
        assertNotNull(field(sent, "lesson_id"));

        // my evaluations show it; editing it changes it
        Phone.tap(success.findViewById(R.id.browseMyEvaluations));
        Activity mine = Phone.next(5000);
        // The list may show the new evaluation cut short, so rows are matched by the start of
        // their text.
        assertTrue(Phone.waitFor(() -> Phone.texts(mine).stream().anyMatch(t -> t.startsWith("这节课讲得很细")), 8000));
        android.support.v7.widget.RecyclerView list = Phone.first(mine.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class);
        // The row holding the new text is found among the RecyclerView's children, and its 修改评价
        // button is tapped.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Phone.all(list.getChildAt(i), TextView.class).stream().anyMatch(t -> t.getText().toString().startsWith("这节课讲得很细"))) {
                Phone.tap(list.getChildAt(i), "修改评价");
            }
        }
        Activity again = Phone.next(5000);
        // The edit screen must open prefilled with the saved text.
        assertEquals("这节课讲得很细", ((EditText) again.findViewById(R.id.commentContentBox)).getText().toString());
        ((EditText) again.findViewById(R.id.commentContentBox)).setText("这节课讲得很细，作业也合适");
        Phone.tap(again.findViewById(R.id.commentOnLessons));
        assertEquals("CommentSuccessActivity", Phone.next(8000).getClass().getSimpleName());
        // The edit goes to editComment rather than addComment, and only the text was changed.
        String edited = StubServer.lastBody("app/communion/GcComment/editComment");
        assertEquals("这节课讲得很细，作业也合适", field(edited, "curriculum_evaluation"));
        assertEquals("2", field(edited, "teaching_environment_score")); // each score stays where it was given
        assertEquals("4", field(edited, "service_attitude_score"));
    }

    @Test
    public void myEvaluationsBesideTheTeachersCommentsOnMyChild() throws Exception {
        Activity evaluations = TimetableJobsTest.mineShortcut(main, "我的评价");
        // The first page shown must hold this comment before the 我的评价 tab is tapped.
        assertTrue(Phone.waitFor(() -> Phone.texts(evaluations).stream().anyMatch(t -> t.contains("掌握了本课的重点题型")), 8000));
        Phone.tap(Phone.find(evaluations.findViewById(R.id.indicator), v -> v instanceof TextView && ((TextView) v).getText().toString().startsWith("我的评价")));
        assertTrue(Phone.waitFor(() -> Phone.texts(evaluations).stream().anyMatch(t -> t.startsWith("老师讲得很清楚，孩子很喜欢。")), 8000));
        // The loop below pairs pager page 0 with the UcComment path and page 1 with the GcComment
        // path.
        assertTrue(StubServer.received().contains("app/communion/UcComment/getComment"));
        assertTrue(StubServer.received().contains("app/communion/GcComment/getComment"));
        // pulled down, each page is loaded again and shows its rows once
        String[] paths = {"app/communion/UcComment/getComment", "app/communion/GcComment/getComment"};
        for (int i = 0; i < 2; i++) {
            android.support.v7.widget.RecyclerView list = page(evaluations, i).findViewById(R.id.swipe_target);
            // The row count before the refresh is the number expected after it.
            int rows = list.getAdapter().getItemCount();
            long asked = StubServer.received().stream().filter(paths[i]::equals).count();
            ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) page(evaluations, i).findViewById(R.id.swipToLoadLayout)).setRefreshing(true);
            // The lambda needs an effectively final copy of the loop variable.
            int path = i;
            assertTrue(Phone.waitFor(() -> StubServer.received().stream().filter(paths[path]::equals).count() > asked, 5000));
            Phone.waitFor(() -> false, 500);
            // An unchanged count shows that the reload replaced the rows instead of adding a
            // second copy of them.
            assertEquals(rows, list.getAdapter().getItemCount());
        }
    }

    @Test
    public void aCourseCommentedFromTheChildsCoursesShowsCommentedBackOnTheList() throws Exception {
        Activity courses = TimetableJobsTest.mineShortcut(main, "孩子课程");
        // The course list loads asynchronously, so the test waits for its 评价 button.
        assertTrue(Phone.waitFor(() -> Phone.find(courses, "评价") != null, 8000));
        Phone.tap(courses, "评价");
        Activity select = Phone.next(5000);
        ListView lessons = select.findViewById(R.id.lvCourse);
        assertTrue(Phone.waitFor(() -> lessons.getAdapter() != null && lessons.getAdapter().getCount() > 1, 8000));
        Phone.tap(lessons.getChildAt(1 - lessons.getFirstVisiblePosition()));
        Activity write = Phone.next(5000);
        ((EditText) write.findViewById(R.id.commentContentBox)).setText("孩子很喜欢");
        Phone.tap(write.findViewById(R.id.commentOnLessons));
        assertEquals("CommentSuccessActivity", Phone.next(8000).getClass().getSimpleName());
        // each screen's answer goes back as the system hands it: to the lessons, then to the courses
        shadowOf(select).receiveResult(write.getIntent(), shadowOf(write).getResultCode(), null);
        // Requests are counted before the courses screen receives its result, so the wait below
        // catches the reload that this result triggers.
        long asked = StubServer.received().stream().filter("app/goods/Goods/getStudentCourse"::equals).count();
        ListView list = Phone.first(courses.getWindow().getDecorView(), ListView.class);
        // The lessons screen's result is handed on to the courses screen, in the order the system
        // would return through the stack.
        shadowOf(courses).receiveResult(select.getIntent(), shadowOf(select).getResultCode(), null);
        // the row is drawn 已评价 at once, then the list is asked for again (the stand-in leaves two lessons to comment)
        assertEquals("已评价", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.rowAction1)).getText().toString());
        // Besides drawing row 0 as 已评价 at once, the courses screen must ask for the course list
        // again.
        assertTrue(Phone.waitFor(() -> StubServer.received().stream().filter("app/goods/Goods/getStudentCourse"::equals).count() > asked, 5000));
    }

    // ---- helpers ----

    private static BridgeWebView page(Activity screen) {
        // A screen that never opened fails here, not as a null pointer later; the first
        // BridgeWebView in the window's tree is returned.
        assertNotNull(screen);
        return Phone.first(screen.getWindow().getDecorView(), BridgeWebView.class);
    }

    /** One page of the screen's pager. */
    private static android.view.View page(Activity screen, int page) {
        // The first ViewPager in the window's tree is taken as the screen's pager.
        ViewPager pager = Phone.first(screen.getWindow().getDecorView(), ViewPager.class);
        // This is the tag FragmentPagerAdapter gives the fragment at a position; for example, page
        // 2 of a pager with id 7 has the tag android:switcher:7:2, and a page not yet created has
        // no fragment.
        return ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + page).getView();
    }

    /** The texts shown on one page of the screen's pager, one after the other. */
    private static String shownOnPage(Activity screen, int page) {
        StringBuilder texts = new StringBuilder();
        for (TextView view : Phone.all(page(screen, page), TextView.class)) {
            // Hidden views are skipped, and each text ends with a newline, so contains checks
            // match only what is on screen.
            if (view.isShown()) texts.append(view.getText()).append('\n');
        }
        return texts.toString();
    }
}
