package com.renteto.parents.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.renteto.parents.api.ApiClientConfig;
import com.renteto.parents.api.dao.core.DbTools;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.x.config.AppSetup;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.ui.MainActivity;
import com.renteto.parents.x.ui.enter.activity.GuideActivity;
import com.renteto.parents.x.ui.enter.activity.Login002Activity;
import com.renteto.parents.x.ui.enter.activity.PwdLogin002Activity;
import com.renteto.parents.x.ui.enter.activity.SettingPwd002Activity;
import com.renteto.parents.x.ui.enter.activity.SplashAdvActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.ui.homepage.fragment.HomePageTemplet006Fragment;
import com.renteto.parents.x.ui.mall.fragment.MallFragment;
import com.renteto.parents.x.ui.mine.fragment.MineTemplete007Fragment;
import com.renteto.parents.x.wrapper.UserSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import server.StubServer;

/** From the launcher through the guide, the logins and the city to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private static final String NEW_PARENT = "13700000001";
    private static final String SEED_PARENT = "13800000000";

    @Before
    public void start() throws Exception {
        Phone.backend();
    }

    /** A first start shows the guide pages (GuideCount 3); the last one leads to the SMS login. */
    @Test
    public void firstStartShowsTheGuideThenTheSmsLogin() throws Exception {
        Activity guide = afterBoot();
        assertTrue(guide instanceof GuideActivity);
        ViewPager pager = guide.findViewById(R.id.guide_ViewPager);
        ViewGroup dots = guide.findViewById(R.id.dot_Layout);
        assertEquals(3, pager.getAdapter().getCount());
        for (int page = 1; page < 3; page++) {
            pager.setCurrentItem(page, false);
            Phone.waitFor(() -> true, 0);
            assertTrue(dots.getChildAt(page).isSelected());
            assertFalse(dots.getChildAt(page - 1).isSelected());
        }
        assertEquals(Login002Activity.class, Phone.passGuide(guide).getClass());
    }

    /** The application object sets the templates, the client and the SDKs up; the splash starts the lazy ones. */
    @Test
    public void startInitialisesTheSettingsAndSdks() throws Exception {
        Phone.boot();
        assertFalse(com.tencent.bugly.beta.Beta.autoCheckUpgrade); // the splash got past the channel to Bugly and Umeng
        assertEquals(AppSetup.HomeTemplate.templet006, AppSetup.homeTemplate);
        assertEquals(AppSetup.PersonalCenterTemplate.personalCenter007, AppSetup.personalCenterTemplate);
        assertEquals(AppSetup.LoginTemplate.login002, LoginConfig.loginStyle);
        assertEquals("parents-x", ApiClientConfig.getClientId());
        assertTrue(Fresco.hasBeenInitialized());
    }

    /** The code the backend sent logs a new parent in; with no city chosen the app asks for one. */
    @Test
    public void smsCodeLogsInAndAsksForACity() throws Exception {
        Activity next = Phone.signIn(Phone.passGuide(afterBoot()), NEW_PARENT);
        assertTrue(next instanceof ChangeCityActivity);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(NEW_PARENT, UserSession.getPhone());
        assertTrue(StubServer.lastBody("app/login/ParentsLogin/login").contains(NEW_PARENT));
        assertNull(StubServer.lastCode(NEW_PARENT)); // the backend took the code
        assertEquals(1, DbTools.getTokenHelper().queryAll().size());
    }

    /** A wrong or an empty code is refused on the screen with the app's message; no login is sent. */
    @Test
    public void wrongOrEmptySmsCodeIsRefused() throws Exception {
        Activity login = Phone.passGuide(afterBoot());
        ((TextView) login.findViewById(R.id.phone)).setText(NEW_PARENT);
        Phone.tap(login, R.id.checkbox);
        int before = StubServer.received().size();
        View sender = login.findViewById(R.id.verifyCodeSender);
        Phone.tap(sender);
        assertTrue(Phone.waitFor(() -> !sender.isEnabled(), 10000));
        String code = StubServer.lastCode(NEW_PARENT);
        ((TextView) login.findViewById(R.id.verifyCode)).setText(code.substring(1) + (code.charAt(0) == '9' ? "0" : "9"));
        assertEquals("验证码错误", toastOf(login, R.id.login));
        ((TextView) login.findViewById(R.id.verifyCode)).setText("");
        assertEquals("请输入验证码", toastOf(login, R.id.login));
        assertFalse(StubServer.received().subList(before, StubServer.received().size()).contains("app/login/ParentsLogin/login"));
        assertFalse(UserSession.isLoggedIn());
    }

    /** The city list comes from the backend; the first pick opens the main screen on home template 006. */
    @Test
    public void cityPickLandsOnTheHomeTabWithTheBackendsBannerAndFunctions() throws Exception {
        Activity cities = Phone.signIn(NEW_PARENT);
        assertTrue(textsWhenShown(cities, "南京市").contains("上海市"));
        Activity main = pickCity(cities, "上海市");
        assertTrue(main instanceof MainActivity);
        Fragment home = tab(main, "HOME");
        assertTrue(home instanceof HomePageTemplet006Fragment);
        ViewPager banner = (ViewPager) ((ViewGroup) home.getView().findViewById(R.id.convenientBanner)).getChildAt(0);
        GridView grid = home.getView().findViewById(R.id.featuredCategories);
        Phone.waitFor(() -> banner.getAdapter().getCount() == 2 && grid.getAdapter() != null && grid.getAdapter().getCount() > 0, 10000);
        assertEquals(2, banner.getAdapter().getCount());
        // the backend's functions in their order: three fixed rows, then the grid
        assertEquals(Arrays.asList("找课程", "找校区", "找老师"), Arrays.asList(text(home, R.id.tv_01), text(home, R.id.tv_02), text(home, R.id.tv_03)));
        assertEquals("一对一", ((FunctionSetResponse.ResultBean.PageFunction) grid.getAdapter().getItem(0)).name);
        assertEquals("上海市", text(home, R.id.city));
        Phone.tap(main, R.id.main_tab_mine);
        assertTrue(tab(main, "MINE") instanceof MineTemplete007Fragment);

        // later the city is switched from the home header
        Phone.tap(main, R.id.main_tab_home);
        Phone.tap(home.getView().findViewById(R.id.city));
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        // the list the app asked for (for a result), opened as the phone opens it
        Activity again = Phone.open(ChangeCityActivity.class, asked);
        textsWhenShown(again, "南京市");
        clickRow(again, "南京市");
        assertTrue(again.isFinishing());
        shadowOf(main).receiveResult(asked, shadowOf(again).getResultCode(), null);
        assertEquals("南京市", text(home, R.id.city));
    }

    /** A second start with the saved session and city goes straight to the main screen. */
    @Test
    public void returningParentGoesStraightToTheMainScreen() throws Exception {
        assertTrue(Phone.signInToMain(NEW_PARENT) instanceof MainActivity);
        String token = ApiClientConfig.TokenHolder.getTokenKey();
        Activity next = afterBoot();
        if (next instanceof SplashAdvActivity) next = Phone.next(15000); // the splash ad the first run fetched
        assertEquals(MainActivity.class, next == null ? null : next.getClass());
        assertEquals(NEW_PARENT, UserSession.getPhone());
        assertEquals(token, ApiClientConfig.TokenHolder.getTokenKey());
    }

    /** From the code login to the password login; a wrong password is refused, the right one logs in. */
    @Test
    public void passwordLogin() throws Exception {
        Activity login = Phone.passGuide(afterBoot());
        assertEquals(Login002Activity.class, login.getClass());
        Phone.tap(login, R.id.tvPswLoginCode);
        Activity pwd = Phone.next(5000);
        assertTrue(pwd instanceof PwdLogin002Activity);
        ((TextView) pwd.findViewById(R.id.phone)).setText(SEED_PARENT);
        Phone.tap(pwd, R.id.checkbox);
        ((TextView) pwd.findViewById(R.id.password)).setText("wrong1");
        assertEquals("手机号或密码错误", toastOf(pwd, R.id.login));
        assertFalse(UserSession.isLoggedIn());
        ((TextView) pwd.findViewById(R.id.password)).setText("123456");
        Phone.tap(pwd, R.id.login);
        assertTrue(Phone.next(10000) instanceof ChangeCityActivity);
        assertEquals(SEED_PARENT, UserSession.getPhone());
    }

    /** 'Forgot password' sets a new password with an SMS code; the new one then logs in. */
    @Test
    public void forgottenPasswordIsResetWithAnSmsCode() throws Exception {
        String phone = "13700000007";
        Activity login = Phone.passGuide(afterBoot());
        Phone.signIn(phone); // a parent who signed up with a code and has no password yet
        Phone.tap(login, R.id.tvPswLoginCode);
        Activity pwd = Phone.next(5000);
        assertTrue(pwd instanceof PwdLogin002Activity);
        Phone.tap(pwd, R.id.forgetPassword);
        Activity reset = Phone.next(5000);
        assertTrue(reset instanceof SettingPwd002Activity);
        ((TextView) reset.findViewById(R.id.phone)).setText(phone);
        View sender = reset.findViewById(R.id.verifyCodeSender);
        Phone.tap(sender);
        assertTrue(Phone.waitFor(() -> !sender.isEnabled(), 10000));
        assertThrows(AssertionError.class, () -> Phone.tap(sender)); // counting down, it sends no new code
        ((TextView) reset.findViewById(R.id.verifyCode)).setText(StubServer.lastCode(phone));
        Phone.tap(reset, R.id.commit);
        assertEquals(View.GONE, reset.findViewById(R.id.phoneCodeView).getVisibility());
        ((TextView) reset.findViewById(R.id.password)).setText("newpass8");
        ((TextView) reset.findViewById(R.id.confirmPassword)).setText("newpass8");
        assertEquals("密码设置成功", toastOf(reset, R.id.commit));
        assertTrue(reset.isFinishing());

        ((TextView) pwd.findViewById(R.id.phone)).setText(phone);
        ((TextView) pwd.findViewById(R.id.password)).setText("newpass8");
        if (!((android.widget.CheckBox) pwd.findViewById(R.id.checkbox)).isChecked()) Phone.tap(pwd, R.id.checkbox);
        Phone.tap(pwd, R.id.login);
        assertTrue(Phone.next(10000) instanceof ChangeCityActivity);
    }

    /** The back key goes to the mall tab's page history first, then leaves the main screen. */
    @Test
    public void backKeyReachesTheMallTabFirst() throws Exception {
        Activity main = Phone.signInToMain(NEW_PARENT);
        Phone.tap(main, R.id.main_tab_mall);
        Fragment mall = tab(main, "MALL");
        assertTrue(mall instanceof MallFragment);
        WebView page = mall.getView().findViewById(R.id.webClient);
        // the user follows two links in the page (the WebView keeps the loaded pages in its history)
        for (String link : Arrays.asList("view/mall/list.html", "view/mall/goods.html")) {
            shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, StubServer.baseUrl() + link);
            shadowOf(page).pushEntryToHistory(page.getUrl());
        }
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals(StubServer.baseUrl() + "view/mall/list.html", page.getOriginalUrl());
        assertFalse(page.canGoBack());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // ---- helpers ----

    /** Starts the app from its launcher and returns the first screen it opens after the splash. */
    private static Activity afterBoot() throws Exception {
        Phone.boot();
        return Phone.next(10000);
    }

    /** Taps a view and returns the toast it brings. */
    private static String toastOf(Activity screen, int id) {
        ShadowToast.reset();
        Phone.tap(screen, id);
        Phone.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000);
        return ShadowToast.getTextOfLatestToast();
    }

    private static List<String> textsWhenShown(Activity screen, String text) {
        Phone.waitFor(() -> Phone.texts(screen).contains(text), 10000);
        return Phone.texts(screen);
    }

    private static Activity pickCity(Activity cities, String name) throws Exception {
        clickRow(cities, name);
        return Phone.next(10000);
    }

    private static void clickRow(Activity cities, String name) {
        RecyclerView list = cities.findViewById(R.id.cities);
        Phone.tap(Phone.find(list, v -> v.getId() == R.id.tradeName && name.contentEquals(((TextView) v).getText())));
    }

    private static String text(Fragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    private static Fragment tab(Activity main, String name) {
        Phone.waitFor(() -> ((AppCompatActivity) main).getSupportFragmentManager().findFragmentByTag(name) != null, 5000);
        return ((AppCompatActivity) main).getSupportFragmentManager().findFragmentByTag(name);
    }
}
