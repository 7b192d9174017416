/*
 * Drives the signed-in main screen through Robolectric and checks the home tab against the
 * requests StubServer has received. It covers the banner, the function grid, pull-to-refresh on
 * each home template, the message badge and list, the message centre and news pages, the reels,
 * the pop-up ad and the grow-up page. Each test starts from a main activity made fresh in the
 * @Before method, and the @After method dismisses the shared processing dialog. startedName pops
 * the application's next started intent, so each call sees only the starts made since the previous
 * call, and count tallies how many times a backend path was received.
 */
package com.renteto.parents.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.renteto.parents.x.config.AppSetup;
import com.renteto.parents.x.ui.MainActivity;
import com.renteto.parents.x.ui.MainTab;
import com.renteto.parents.x.wrapper.widget.ProcessingDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import io.rong.imlib.RongCloud;
import io.rong.imlib.model.Conversation;
import server.StubServer;

/** The home tab of each template, its function grid, messages, news, reels, pop-up ad, grow-up page. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * The main activity for the current test, assigned anew before every test.
     */
    private Activity main;

    @Before
    public void signedInAtHome() throws Exception {
        // Every test here expects the home content to appear in this screen.
        main = Phone.signedInMain("13800000000");
    }

    @After
    public void closeProcessingDialog() {
        // the app's one processing dialog outlives its screen; pages whose load never ends here leave it up
        ProcessingDialog.dismiss();
    }

    @Test
    public void defaultHomeShowsBannerCityGridAndRefreshReloads() throws Exception {
        // Waiting for one grid label first makes sure the backend's function list has arrived
        // before all the labels are checked in one go.
        assertTrue(Phone.waitFor(() -> Phone.texts(main).contains("学习报告"), 8000));
        assertTrue(Phone.texts(main).containsAll(Arrays.asList("上海市", "找课程", "找校区", "找老师", "一对一", "资讯")));
        // The banner view holds its ViewPager as its first child, so the pager is reached by
        // position rather than by id.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        // The home image response is expected to fill the banner with two pages.
        assertTrue(Phone.waitFor(() -> banner.getAdapter().getCount() == 2, 5000));
        // These counts are taken before the refresh; the wait below passes only when both requests
        // have been received again, so one repeated request is not enough.
        int images = count("ImgExhibition/getHomeImg");
        int functions = count("Configure/getMerchantModulelList");
        ((SwipeToLoadLayout) main.findViewById(R.id.swipeToLoadLayout)).setRefreshing(true);
        // Setting refreshing to true fires the layout's refresh; strictly greater counts show that
        // the refresh resent both the image request and the module list request.
        assertTrue(Phone.waitFor(() -> count("ImgExhibition/getHomeImg") > images && count("Configure/getMerchantModulelList") > functions, 5000));
    }

    @Test
    public void everyOtherTemplateShowsTheStandInsHomeAndRefreshes() throws Exception {
        // try/finally restores the default template even when an assertion fails partway through
        // the loop, because homeTemplate is static and would otherwise carry over into later
        // tests.
        try {
            everyOtherTemplate();
        } finally {
            // Putting templet006 back and reinitialising with the unchanged environment returns
            // AppSetup to the state the other tests expect.
            AppSetup.homeTemplate = AppSetup.HomeTemplate.templet006;
            AppSetup.init(RuntimeEnvironment.getApplication(), AppSetup.environment);
        }
    }

    private void everyOtherTemplate() throws Exception {
        // templet006 is skipped because defaultHomeShowsBannerCityGridAndRefreshReloads already
        // covers it.
        for (AppSetup.HomeTemplate template : AppSetup.HomeTemplate.values()) {
            if (template == AppSetup.HomeTemplate.templet006) continue;
            // a build of another template: SdkInitializer assigns it before AppSetup.init
            AppSetup.homeTemplate = template;
            // Reinitialising after the assignment lets init read the newly chosen template.
            AppSetup.init(RuntimeEnvironment.getApplication(), AppSetup.environment);
            // that build's main screen, as its launcher start makes it
            MainActivity.startFrom(main, MainTab.HOME);
            // Phone.next returns the screen that startFrom started.
            Activity home = Phone.next(5000);
            // The web template renders its home in a BridgeWebView, so it is checked by its loaded
            // URL and skips the text and refresh checks below.
            if (template == AppSetup.HomeTemplate.templetWeb) {
                // the web home: page-index of the app config's home template, for the chosen city
                assertTrue(Phone.waitFor(() -> shadowOf(web(home)).getLastLoadedUrl() != null, 5000));
                String url = shadowOf(web(home)).getLastLoadedUrl();
                // The URL doubles as the failure message, so a mismatch shows exactly what was
                // loaded.
                assertTrue(url, url.startsWith(StubServer.baseUrl() + "page-index/1.html?") && url.contains("city_id=310100")
                        && url.contains("tpl_config={\"code\":\"template001\""));
                continue;
            }
            // templetNew shows a course title where the other templates show a grid label, so the
            // awaited text depends on the template.
            String shown = template == AppSetup.HomeTemplate.templetNew ? "小学数学思维提升班" : "一对一";
            // Phone.describe in the message prints the screen's content if the text never appears.
            assertTrue(template + " " + Phone.describe(home), Phone.waitFor(() -> Phone.texts(home).contains(shown), 8000));
            if (template == AppSetup.HomeTemplate.templet005) {
                // the recommended lessons show below the functions; one opens its course
                android.support.v7.widget.RecyclerView lessons = home.findViewById(R.id.recyclerView);
                // The test waits for a lesson row and then taps its course name; startedName
                // strips the package, so the prefix check accepts any screen whose name starts
                // with CourseDetail.
                assertTrue(Phone.waitFor(() -> Phone.find(lessons, v -> v.getId() == R.id.tvCourseName) != null, 5000));
                Phone.tap(Phone.find(lessons, v -> v.getId() == R.id.tvCourseName));
                assertTrue(String.valueOf(startedName()).startsWith("CourseDetail"));
            }
            // Some templates' homes have no SwipeToLoadLayout, and those skip the refresh check.
            SwipeToLoadLayout pull = home.findViewById(R.id.swipeToLoadLayout);
            if (pull != null) {
                // On these templates a refresh reloads through Configure/getConfigure, which is
                // counted before and after the pull.
                int loads = count("Configure/getConfigure");
                pull.setRefreshing(true);
                assertTrue(template.name(), Phone.waitFor(() -> count("Configure/getConfigure") > loads, 5000));
            }
            // Finishing each template's home keeps it from lingering while the next template's
            // screen starts.
            home.finish();
        }
    }

    @Test
    public void eachGridFunctionOpensItsScreenAndAnUnknownOneSaysSo() throws Exception {
        assertTrue(Phone.waitFor(() -> Phone.texts(main).contains("学习报告"), 8000));
        // LinkedHashMap keeps the taps in insertion order, so a failure names the first label
        // whose screen differs.
        Map<String, String> opens = new LinkedHashMap<>();
        opens.put("找课程", "CourseListWebViewActivity");
        opens.put("找校区", "CampusSearchWebViewActivity");
        opens.put("找老师", "TeacherSearchWebActivity");
        opens.put("一对一", "OtoSearchWebActivity");
        opens.put("滚动班", "RollingSearchWebActivity");
        opens.put("课表", "TimeTableWebActivity");
        opens.put("作业", "MyChildWorkActivity");
        opens.put("资讯", "NewsListActivity");
        opens.put("消息", "MessageWebActivity");
        opens.put("班级圈", "MonmentsActivity");
        opens.put("我的钱包", "MyWalletWebActivity");
        opens.put("成长课堂", "GrowUpBusinessActivity");
        opens.put("积分商城", "BonusMallWebActivity");
        opens.put("精彩课堂", "SampleReelsActivity");
        opens.put("暑期活动", "FrameWebActivity");
        for (Map.Entry<String, String> e : opens.entrySet()) {
            // Tapping each label and then calling startedName consumes that start, so the next
            // label's check sees only its own start.
            Phone.tap(Phone.find(main, e.getKey()));
            assertEquals(e.getKey(), e.getValue(), startedName());
        }
        // 学习报告 starts no screen: startedName returns null and only the toast answers the tap.
        Phone.tap(Phone.find(main, "学习报告"));
        assertEquals(null, startedName());
        assertEquals("此功能暂未开放，敬请期待", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messageListLoadsClearsTheBadgeAndDeletingMarksTheMessageRead() throws Exception {
        // a teacher writes in the chat: the home badge counts it
        RongCloud.publish("u_t1", Conversation.ConversationType.PRIVATE, "p1", Collections.singletonList("p1"), false,
                "RC:TxtMsg", "{\"content\":\"请带好练习册\"}");
        // The badge on the home message icon shows only once the published chat message has been
        // counted.
        TextView badge = main.findViewById(R.id.homeMessageNum);
        assertTrue(Phone.waitFor(() -> badge.getVisibility() == View.VISIBLE, 5000));
        // This icon starts MessageActivity, which is a different screen from the grid's 消息 web
        // page.
        Phone.tap(main.findViewById(R.id.homeMessage));
        Activity messages = Phone.next(5000);
        assertEquals("MessageActivity", messages.getClass().getSimpleName());
        assertTrue(Phone.waitFor(() -> Phone.texts(messages).contains("上课提醒"), 5000));
        // The main screen is still alive under the list, and opening the list cleared its badge.
        assertEquals(View.GONE, badge.getVisibility());
        // pulling the list reloads it in place
        SwipeToLoadLayout pull = messages.findViewById(R.id.stl_load_more);
        pull.setRefreshing(true);
        // spinning reads the layout's private flag, so the wait ends when the reload has finished,
        // not when it started.
        assertTrue(Phone.waitFor(() -> !spinning(pull), 5000));
        // Exactly one row after the reload shows that the list was replaced rather than appended
        // to.
        assertEquals(1, Collections.frequency(Phone.texts(messages), "上课提醒"));
        Phone.tap(Phone.find(messages, "删除"));
        assertTrue(Phone.waitFor(() -> !Phone.texts(messages).contains("上课提醒"), 5000));
        // the last message gone: the empty page instead of the list
        assertEquals(View.VISIBLE, messages.findViewById(R.id.emptyPage).getVisibility());
        // The delete is sent as an upMessage request carrying message_id m1.
        assertTrue(StubServer.lastBody("app/message/MessageManagement/upMessage").contains("\"message_id\":\"m1\""));
    }

    @Test
    public void messageCentrePageLoadsAndItsCallsOpenTheScreens() throws Exception {
        Activity centre = fromGrid("消息");
        // The message centre page takes the merchant, parent and app type as query parameters.
        String url = shadowOf(web(centre)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(StubServer.baseUrl() + "page-messageList/template001.html?merchant_id=1&")); // the configured merchant
        assertTrue(url, url.contains("parent_id=p1") && url.contains("app_type=1"));
        Map<String, String> calls = new LinkedHashMap<>();
        calls.put("toSchedule", "TimeTableWebActivity");
        calls.put("toClassEvaluationAttendance", "AttendanceDetailsWebActivity");
        calls.put("toClassEvaluationMyClass", "LessonAndCommentWebActivity");
        calls.put("toRetire", "ApplyRefundDetailActivity");
        calls.put("toHomework", "MyChildWorkActivity");
        calls.put("changeMerchant", "IXiaoStarMerchantActivity");
        for (Map.Entry<String, String> call : calls.entrySet()) {
            // dispatchFromPage acts as the page calling a bridge handler by name, with the same
            // JSON payload for every handler; startedName then checks which screen that handler
            // started.
            web(centre).dispatchFromPage(call.getKey(), "{\"service_number\":\"RF1\",\"push_type_status\":\"2\",\"goods_id\":\"g1\"}", null);
            assertEquals(call.getKey(), call.getValue(), startedName());
        }
    }

    @Test
    public void newsListOpensAnArticle() throws Exception {
        Activity news = fromGrid("资讯");
        BridgeWebView page = news.findViewById(R.id.wv_news);
        // The article list page is loaded with a token_key query parameter.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(StubServer.baseUrl() + "view/Article/articleList.html?token_key="));
        // the page's link to an article
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, StubServer.baseUrl() + "view/Article/a1.html");
        // After the client handles the link, the same web view's last loaded URL is the article
        // itself.
        assertEquals(StubServer.baseUrl() + "view/Article/a1.html", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void sampleReelsShowTheBannersAndOneOpensItsPage() throws Exception {
        Activity reels = fromGrid("精彩课堂");
        // As on the home screen, the banner's pager is its first child.
        ViewPager pager = (ViewPager) ((ViewGroup) reels.findViewById(R.id.convenientBanner)).getChildAt(0);
        // Two adapter pages and two pager children mean both banner pages are laid out and can
        // take taps.
        assertTrue(Phone.waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2 && pager.getChildCount() == 2, 5000));
        // the user taps each banner in turn; the one with a link opens its page
        Intent page = null;
        // The loop stops at the first banner whose tap started an activity, trying at most one tap
        // per banner.
        for (int i = 0; i < 2 && page == null; i++) {
            pager.setCurrentItem(i, false);
            Phone.waitFor(() -> true, 0);
            // The tapped view is the first clickable view with a non-empty visible rectangle,
            // which is the banner page now on screen.
            Phone.tap(Phone.find(pager, v -> v.hasOnClickListeners() && v.getGlobalVisibleRect(new android.graphics.Rect())));
            // This is null when the tapped banner has no link, and that keeps the loop going.
            page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        // The started intent carries the page address under WEB_PAGE_URL.
        assertEquals(StubServer.baseUrl() + "view/Article/a1.html", page.getStringExtra("WEB_PAGE_URL"));
        // No second start is queued, so only one banner opened a page.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void homePopUpAdShowsAndOpensItsPage() throws Exception {
        // The pop-up ad is the latest dialog, and it shows on its own after the home loads.
        assertTrue(Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000));
        assertTrue(StubServer.received().contains("Image/getPopup"));
        Dialog ad = ShadowDialog.getLatestDialog();
        Phone.tap(ad.findViewById(R.id.active_ad_image));
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The regex drops everything up to the last dot, so any package part of the short class
        // name is removed.
        assertEquals("WebClientActivity", page.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        assertEquals(StubServer.baseUrl() + "view/Article/a1.html", page.getStringExtra("WEB_PAGE_URL"));
        // Tapping the ad image also dismisses the dialog.
        assertTrue(!ad.isShowing());
    }

    @Test
    public void growUpPageShowsHotCoursesBannersAndCategories() throws Exception {
        Activity growUp = fromGrid("成长课堂");
        // The categories and the hot course come from the grow-up page's own requests.
        assertTrue(Phone.waitFor(() -> Phone.texts(growUp).containsAll(Arrays.asList("数学", "英语", "初中数学培优班")), 8000));
        ViewPager banner = (ViewPager) ((ViewGroup) growUp.findViewById(R.id.convenientBanner)).getChildAt(0);
        // The grow-up banner is also expected to have two pages.
        assertEquals(2, banner.getAdapter().getCount());
        Phone.tap(Phone.find(growUp, "初中数学培优班"));
        assertEquals("CourseDetailWebActivity", startedName());
    }

    /** Taps a function of the home grid and opens the screen it starts. */
    private Activity fromGrid(String function) throws Exception {
        // the grid has come from the backend (the tab bar has a "消息" of its own, after the page)
        assertTrue(Phone.waitFor(() -> Phone.texts(main).contains("学习报告") && Phone.find(main, function) != null, 8000));
        Phone.tap(Phone.find(main, function));
        // The returned screen is the one the grid tap started, found within 5 s.
        return Phone.next(5000);
    }

    /**
     * The search runs from the decor view down and returns the first BridgeWebView it finds.
     */
    static BridgeWebView web(Activity screen) {
        return Phone.first(screen.getWindow().getDecorView(), BridgeWebView.class);
    }

    /**
     * Each call consumes one queued start and returns its class name with the package removed, so
     * a.b.NewsListActivity becomes NewsListActivity; when nothing was started it returns null.
     */
    static String startedName() {
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName().replaceAll(".*\\.", "");
    }

    /** Whether the pull-to-refresh spinner still shows (the layout keeps it in its "refreshing" field). */
    static boolean spinning(SwipeToLoadLayout layout) {
        try {
            // The field is private to SwipeToLoadLayout, so it is read by reflection; a missing
            // field surfaces as an AssertionError.
            java.lang.reflect.Field refreshing = SwipeToLoadLayout.class.getDeclaredField("refreshing");
            refreshing.setAccessible(true);
            return refreshing.getBoolean(layout);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Counts exact matches of the path among all the requests StubServer has received, so callers
     * compare before-and-after values rather than absolute numbers.
     */
    static int count(String path) {
        return Collections.frequency(StubServer.received(), path);
    }
}
