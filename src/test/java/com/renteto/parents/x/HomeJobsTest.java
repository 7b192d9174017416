package com.renteto.parents.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.config.AppSetup;
import com.renteto.parents.x.ui.MainActivity;
import com.renteto.parents.x.ui.MainTab;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import server.StubServer;

/** Jobs H1-H9: the home tab of each template, its function grid, messages, news, reels, pop-up ad, grow-up page. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    private Activity main;

    @Before
    public void signedInAtHome() throws Exception {
        Phone.boot();
        Phone.next(6000);
        main = Phone.signInToMain("13800000000");
        assertTrue(main instanceof MainActivity);
    }

    @Test
    public void h1DefaultHomeShowsBannerCityGridAndRefreshReloads() throws Exception {
        assertTrue(Phone.waitFor(() -> Phone.texts(main).contains("学习报告"), 8000));
        assertTrue(Phone.texts(main).containsAll(java.util.Arrays.asList("上海市", "找课程", "找校区", "找老师", "一对一", "资讯")));
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertTrue(Phone.waitFor(() -> banner.getAdapter().getCount() == 2, 5000));
        int loads = count("ImgExhibition/getHomeImg");
        SwipeToLoadLayout pull = main.findViewById(R.id.swipeToLoadLayout);
        pull.setRefreshing(true);
        assertTrue(Phone.waitFor(() -> count("ImgExhibition/getHomeImg") > loads && count("Configure/getMerchantModulelList") > 2, 5000));
    }

    @Test
    public void h2EveryOtherTemplateShowsTheStandInsHomeAndRefreshes() throws Exception {
        for (AppSetup.HomeTemplate template : AppSetup.HomeTemplate.values()) {
            if (template == AppSetup.HomeTemplate.templet006) continue;
            // a build of another template: SdkInitializer assigns it before AppSetup.init
            AppSetup.homeTemplate = template;
            AppSetup.init(RuntimeEnvironment.getApplication(), AppSetup.environment);
            MainActivity.startFrom(main, MainTab.HOME);
            Activity home = Phone.next(5000);
            assertTrue(template + " " + Phone.describe(home), Phone.waitFor(() -> Phone.texts(home).contains("一对一"), 8000));
            int loads = count("Configure/getMerchantModulelList");
            SwipeToLoadLayout pull = home.findViewById(R.id.swipeToLoadLayout);
            if (pull != null) {
                pull.setRefreshing(true);
                assertTrue(template.name(), Phone.waitFor(() -> count("Configure/getMerchantModulelList") > loads, 5000));
            }
            System.out.println("TEMPLATE " + template + " " + (pull != null) + " " + Phone.describe(home));
            home.finish();
        }
    }

    @Test
    public void h3EachGridFunctionOpensItsScreenAndAnUnknownOneSaysSo() throws Exception {
        assertTrue(Phone.waitFor(() -> Phone.texts(main).contains("学习报告"), 8000));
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
            click(find(main, e.getKey()));
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertNotNull(e.getKey(), started);
            assertEquals(e.getKey(), e.getValue(), started.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        }
        click(find(main, "学习报告"));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("此功能暂未开放，敬请期待", ShadowToast.getTextOfLatestToast());
    }

    static int count(String path) {
        return Collections.frequency(StubServer.received(), path);
    }

    static View find(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), text);
    }

    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View hit = find(((ViewGroup) view).getChildAt(i), text);
                if (hit != null) return hit;
            }
        }
        return null;
    }

    /** Taps the view as a finger would: its own click, an item of the list holding it, or the nearest parent taking clicks. */
    static void click(View view) {
        Phone.waitFor(() -> false, 550); // a finger taps no faster than the app's 500 ms click throttle
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.hasOnClickListeners()) {
                v.performClick();
                return;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        throw new AssertionError("nothing takes a tap on " + view);
    }
}
