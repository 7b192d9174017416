/*
 * Drives the parent app's mine tab end to end under Robolectric against StubServer. Each test
 * signs in with signIn, opens the tab with mineTab, taps through the screens with the Phone
 * helpers, and then checks two things: what the screen shows and the request bodies StubServer
 * recorded. Most steps wait for text or a state to appear, bounded by a timeout, rather than
 * sleeping for a fixed time. The one test that changes the static AppSetup.personalCenterTemplate
 * puts the old value back in a finally block, because that field is global state that later main
 * screens read.
 */
package com.renteto.parents.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.renteto.parents.x.config.AppSetup;
import com.renteto.parents.x.ui.MainActivity;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** The personal centre, profile, trade, settings (the push alias cleared at logout), about us, institution, developer pages. */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /** From the launcher: sign in with an SMS code, pick a city, and land on the main screen. */
    static Activity signIn(String phone) throws Exception {
        // Boots the app and takes the screen that follows within 6000 ms before the SMS sign-in is
        // driven.
        Phone.boot();
        Phone.next(6000);
        // The sign-in must end on the city picker. The city list fills in asynchronously, so the
        // test waits up to 5000 ms for 南京市 before tapping it.
        Activity city = Phone.signIn(phone);
        assertTrue(city instanceof ChangeCityActivity);
        assertTrue(Phone.waitFor(() -> Phone.find(city, "南京市") != null, 5000));
        Phone.tap(Phone.find(city, "南京市"));
        // Picking a city must lead to MainActivity, which callers then use for every tab tap.
        Activity main = Phone.next(5000);
        assertTrue(main instanceof MainActivity);
        return main;
    }

    /** The mine tab, once its function list (from the backend) is on screen. */
    static Activity mineTab(Activity main) {
        Phone.tap(main, R.id.main_tab_mine);
        // The function list comes from the backend, so the 设置 entry appearing is taken as the sign
        // that the tab has finished loading; callers look for other entries only after this.
        assertTrue(Phone.waitFor(() -> Phone.find(main, "设置") != null, 5000));
        return main;
    }

    @Test
    public void mineTabShowsTheParentAndTheFunctionList() throws Exception {
        Activity main = signIn("13800000000");
        mineTab(main);
        // The name and the function entries are checked together, and the describe text is the
        // failure message, so a miss shows what was actually on screen.
        assertTrue(Phone.describe(main), Phone.waitFor(() -> Phone.texts(main).containsAll(
                java.util.Arrays.asList("王丽", "待付款", "我的订单", "我的孩子", "优惠券", "设置")), 5000));
        assertTrue(!Phone.texts(main).contains("登录")); // the visitor's login is gone with its area
        // The module list must be requested with type 2. The parent detail is fetched separately
        // and may arrive later, hence the wait instead of a plain check.
        assertTrue(StubServer.lastBody("Configure/getMerchantModulelList").contains("\"type\":\"2\""));
        assertTrue(Phone.waitFor(() -> StubServer.received().contains("app/member/Parents/getParentDetail"), 5000));
    }

    @Test
    public void otherMineTemplatesShowTheSameFunctions() throws Exception {
        signIn("13800000000");
        // Kept so the finally block can restore the template that the other tests run with.
        AppSetup.PersonalCenterTemplate chosen = AppSetup.personalCenterTemplate;
        try {
            for (AppSetup.PersonalCenterTemplate template : new AppSetup.PersonalCenterTemplate[]{
                    AppSetup.PersonalCenterTemplate.personalCenter001, AppSetup.PersonalCenterTemplate.personalCenter002,
                    AppSetup.PersonalCenterTemplate.personalCenter004, AppSetup.PersonalCenterTemplate.personalCenter005}) {
                AppSetup.personalCenterTemplate = template;
                // the template is chosen when the main screen is made: the main screen made anew, as the launcher's start does
                Activity screen = mineTab(Phone.open(MainActivity.class, new Intent()));
                assertTrue(template + " " + Phone.texts(screen), Phone.waitFor(() -> Phone.texts(screen).contains("我的孩子"), 5000));
            }
        } finally {
            // Restored even when an assertion fails, so a failing template cannot leak into later
            // tests.
            AppSetup.personalCenterTemplate = chosen;
        }
    }

    @Test
    public void nicknameIsEditedAndSaved() throws Exception {
        Activity main = signIn("13700000021");
        mineTab(main);
        // The head opens the parent's info screen, and its name row opens the nickname editor.
        Phone.tap(main, R.id.head);
        Activity info = Phone.next(3000);
        Phone.tap(info, R.id.personNameContainer);
        Activity edit = Phone.next(3000);
        ((TextView) edit.findViewById(R.id.userName)).setText("豆豆妈");
        // Saving must close the editor and send the new nickname to editParent.
        Phone.tap(edit, R.id.save);
        assertTrue(Phone.waitFor(edit::isFinishing, 5000));
        assertTrue(StubServer.lastBody("app/member/Parents/editParent").contains("豆豆妈"));
        // back on the mine tab, the parent's info opened again
        Phone.tap(main, R.id.head);
        // The reopened info screen must show the saved name, which proves the change outlives the
        // editor.
        TextView shown = Phone.next(3000).findViewById(R.id.personName);
        assertTrue(Phone.waitFor(() -> "豆豆妈".equals(shown.getText().toString()), 5000));
    }

    /** The real name is checked against the real name (陈慧), not the nickname (乐乐妈妈) the parent also uses. */
    @Test
    public void realNameLikeTheNicknameIsSaved() throws Exception {
        Activity main = mineTab(signIn("13600000000"));
        Phone.tap(main, R.id.head);
        Phone.tap(Phone.next(3000), R.id.personRealNameContainer);
        Activity edit = Phone.next(3000);
        ((TextView) edit.findViewById(R.id.realName)).setText("乐乐妈妈");
        Phone.tap(edit, R.id.save);
        // The latest toast is the failure message, so a refused save shows the reason the app
        // gave.
        assertTrue(ShadowToast.getTextOfLatestToast(), Phone.waitFor(edit::isFinishing, 5000));
        // The name field must carry exactly the typed value, even though it equals the nickname.
        assertTrue(StubServer.lastBody("app/member/Parents/editParent").contains("\"name\":\"乐乐妈妈\""));
    }

    @Test
    public void regionIsPickedFromTheProvincesAndTheirCities() throws Exception {
        Activity main = mineTab(signIn("13700000021"));
        Phone.tap(main, R.id.head);
        Activity info = Phone.next(3000);
        Phone.tap(info, R.id.personAddressContainer);
        Activity provinces = Phone.next(3000);
        // A province is tapped first and then one of its cities. The pair is sent joined by a
        // hyphen, so 北京市 and 朝阳区 become 北京市-朝阳区.
        Phone.tap(provinces, "北京市");
        Activity cities = Phone.next(3000);
        Phone.tap(cities, "朝阳区");
        assertTrue(Phone.waitFor(cities::isFinishing, 5000));
        assertTrue(StubServer.lastBody("app/member/Parents/editParent").contains("\"北京市-朝阳区\""));
    }

    @Test
    public void blankNicknameIsRefusedWithoutAsking() throws Exception {
        Activity main = signIn("13800000000");
        mineTab(main);
        Phone.tap(main, R.id.head);
        Phone.tap(Phone.next(3000), R.id.personNameContainer);
        Activity edit = Phone.next(3000);
        // Counts the requests made so far, so the final check can prove that saving a blank name
        // sent none.
        int asked = StubServer.received().size();
        ((TextView) edit.findViewById(R.id.userName)).setText("   ");
        Phone.tap(edit, R.id.save);
        // The condition never holds, so this is a plain 500 ms pause that gives any stray request
        // time to show up before the counts are compared.
        Phone.waitFor(() -> false, 500);
        assertEquals(edit.getString(R.string.toast_empty_user_name), ShadowToast.getTextOfLatestToast());
        // The editor must stay open and the request count must be unchanged.
        assertTrue(!edit.isFinishing() && StubServer.received().size() == asked);
    }

    @Test
    public void tradeIsPickedFromTheList() throws Exception {
        Activity main = signIn("13800000000");
        mineTab(main);
        Phone.tap(main, R.id.head);
        Activity info = Phone.next(3000);
        Phone.tap(info, R.id.personTradeContainer);
        Activity trades = Phone.next(3000);
        AdapterView<?> list = trades.findViewById(R.id.tradesList);
        // More than three rows guarantees there is a third row to pick.
        assertTrue(list.getAdapter().getCount() > 3);
        // The row's first non-empty TextView is taken as the trade name. It is read before the tap
        // so it can be matched in the request body.
        String name = String.valueOf(((TextView) Phone.find(list.getChildAt(2), v -> v instanceof TextView && ((TextView) v).length() > 0)).getText());
        Phone.tap(list.getChildAt(2));
        assertTrue(Phone.waitFor(trades::isFinishing, 5000));
        assertTrue(StubServer.lastBody("app/member/Parents/editParent").contains("\"trade\":\"" + name + "\""));
    }

    @Test
    public void settingsClearTheCacheAndLogOutToLogin() throws Exception {
        Activity main = signIn("13800000000");
        // Before logout a push to p1 must be delivered. The same call after logout must fail,
        // which shows the push alias was cleared.
        assertTrue(cn.jpush.android.api.JPushInterface.push(main, "p1", "上课提醒", "")); // the sign-in named this phone for the parent's pushes
        // 4096 bytes in the cache directory make the counter read in KB, so clearing shows up as
        // 0B.
        java.io.File junk = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        java.nio.file.Files.write(junk.toPath(), new byte[4096]);
        mineTab(main);
        Phone.tap(Phone.find(main, "设置"));
        Activity settings = Phone.next(3000);
        TextView counter = settings.findViewById(R.id.diskCacheCounter);
        // The result is ignored: this only gives the size calculation time to finish before the
        // cache is cleared.
        Phone.waitFor(() -> counter.getText().toString().endsWith("KB"), 3000);
        Phone.tap(settings, R.id.rl_clear_cache);
        assertTrue(Phone.waitFor(() -> "0B".equals(counter.getText().toString()), 3000));
        assertTrue(!junk.exists());

        Phone.tap(settings, R.id.bt_exit);
        // Exiting asks for confirmation, and the sure button of the latest dialog is pressed.
        Phone.tap(Phone.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), settings.getString(R.string.text_button_sure)));
        Activity login = Phone.next(3000);
        assertEquals("Login002Activity", login.getClass().getSimpleName());
        // The session must end as well as the screen changing.
        assertTrue(Phone.waitFor(() -> !com.renteto.parents.x.wrapper.UserSession.isLogin(), 3000));
        assertTrue(!cn.jpush.android.api.JPushInterface.push(settings, "p1", "上课提醒", "")); // pushes no longer reach this phone
    }

    /** Password change from the settings: 修改密码 opens the reset screen on the parent's own phone; the SMS code sets the new password. */
    @Test
    public void settingsChangeThePasswordWithAnSmsCode() throws Exception {
        Activity main = signIn("13800000000");
        mineTab(main);
        Phone.tap(main, "设置");
        Phone.tap(Phone.next(3000), "修改密码");
        Activity reset = Phone.next(3000);
        assertTrue(Phone.texts(reset).contains("重置密码"));
        // The phone field is disabled, because the reset uses the signed-in parent's own number.
        assertTrue(!reset.findViewById(R.id.phone).isEnabled());
        View sender = reset.findViewById(R.id.verifyCodeSender);
        Phone.tap(sender);
        // The sender becoming disabled marks the code request as sent, after which StubServer
        // holds the code issued for this number.
        assertTrue(Phone.waitFor(() -> !sender.isEnabled(), 10000));
        ((TextView) reset.findViewById(R.id.verifyCode)).setText(StubServer.lastCode("13800000000"));
        ((TextView) reset.findViewById(R.id.password)).setText("newpass9");
        Phone.tap(reset, R.id.commit);
        assertTrue(Phone.waitFor(reset::isFinishing, 5000));
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
        // The reset request must name the parent's phone.
        assertTrue(StubServer.lastBody("app/member/Parents/findParentPwd").contains("13800000000"));
    }

    @Test
    public void aboutUsCallsTheInstitution() throws Exception {
        Activity main = signIn("13800000000");
        mineTab(main);
        Phone.tap(Phone.find(main, "设置"));
        Activity settings = Phone.next(3000);
        Phone.tap(settings, R.id.rl_about_us);
        Activity about = Phone.next(3000);
        com.github.lzyzsd.jsbridge.BridgeWebView page = Phone.first(about.getWindow().getDecorView(), com.github.lzyzsd.jsbridge.BridgeWebView.class);
        String url = shadowOf((android.webkit.WebView) page).getLastLoadedUrl();
        // The about page URL must carry the merchant phone and merchant_id 1. The trailing & keeps
        // an id such as 10 from matching.
        assertTrue(url, url.contains("merchant_phone=") && url.contains("merchant_id=1&"));
        // Simulates the page calling the native callPhone handler, which must answer with a dial
        // intent for the given number.
        page.dispatchFromPage("callPhone", "{\"phone\":\"021-55550000\"}", null);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-55550000", dial.getDataString());
    }

    @Test
    public void institutionIsSwitched() throws Exception {
        Activity main = signIn("13800000000");
        mineTab(main);
        Phone.tap(Phone.find(main, "切换机构"));
        Activity merchants = Phone.next(3000);
        // The merchant list loads asynchronously, so the test waits for the east-campus entry
        // before tapping it.
        assertTrue(Phone.waitFor(() -> Phone.find(merchants, "启航培训学校东区") != null, 5000));
        Phone.tap(Phone.find(merchants, "启航培训学校东区"));
        assertTrue(Phone.waitFor(merchants::isFinishing, 5000));
        // The switch must be sent to the server and also stored in ApiClientConfig, so later
        // requests carry merchant 1002.
        assertTrue(StubServer.lastBody("ParentMerchant/upParentDefaultMerchant").contains("\"merchant_id\":\"1002\""));
        assertEquals("1002", com.renteto.parents.api.ApiClientConfig.getMerchantId());
    }

    @Test
    public void developerPagesShowTheSettingsInForce() throws Exception {
        Activity main = signIn("13800000000");
        mineTab(main);
        Phone.tap(main, "设置");
        Activity settings = Phone.next(3000);
        // the settings screen keeps its three developer rows hidden: only a developer opens the pages they start
        for (int row : new int[]{R.id.debugMode, R.id.webViewConfig, R.id.configPage}) {
            assertEquals(View.GONE, settings.findViewById(row).getVisibility());
        }
        // With the rows hidden, the pages are opened directly. They must report StubServer's base
        // URL as the API, the H5 base in force, and the application id.
        assertTrue(Phone.texts(Phone.open(com.renteto.parents.x.ui.NetWorkDebugActivity.class, new Intent())).get(0).contains("API: " + StubServer.baseUrl()));
        assertTrue(Phone.texts(Phone.open(com.renteto.parents.x.ui.WebViewConfigActivity.class, new Intent())).get(0).startsWith("H5: " + com.renteto.parents.api.ApiConfig.h5BaseUrl));
        assertTrue(Phone.texts(Phone.open(com.renteto.parents.x.ui.mine.activity.PageConfigKotActivity.class, new Intent())).contains("applicationId = com.renteto.parents.x"));
    }
}
