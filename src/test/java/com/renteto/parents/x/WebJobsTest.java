/*
 * Checks under Robolectric that the web pages the app opens load the addresses or HTML it builds
 * from its configuration, and that calls their pages make through the bridge start the expected
 * native screens and actions. Each test starts signed in on the home page once its 学习报告 entry
 * shows. Pages are reached through fromGrid from the home function grid, from the banner or from
 * the mall tab, and calls from a page are played with dispatchFromPage on the bridge view that web
 * finds. Events from outside the app, a WebView load error or WeChat's answer to a share, are fed
 * in by hand through request and wechatAnswers. The shared processing dialog is dismissed after
 * each test.
 */
package com.renteto.parents.x;

import static com.renteto.parents.x.HomeJobsTest.startedName;
import static com.renteto.parents.x.HomeJobsTest.web;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import com.tencent.mm.opensdk.constants.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renteto.parents.x.wrapper.widget.ProcessingDialog;
import com.renteto.parents.x.ui.homepage.activity.CampusSearchWebViewTestActivity;
import com.renteto.parents.x.ui.homepage.activity.TestWebClientActivity;
import com.renteto.parents.x.ui.mine.activity.QuestionActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import server.StubServer;

/** Jobs WB1-WB7: web pages the app builds from its configuration, and the native actions their bridge calls start. */
@RunWith(RobolectricTestRunner.class)
// the WeChat SDK's classes carry no stack maps: rewritten by Robolectric, they load
@Config(instrumentedPackages = "com.tencent.mm.opensdk")
public class WebJobsTest {
    private Activity main;
    /**
     * StubServer's base URL, read after sign-in; every page address the app builds is expected to
     * start with it.
     */
    private String base;

    @Before
    public void signedInAtHome() throws Exception {
        main = Phone.signedInMain("13800000000");
        base = StubServer.baseUrl();
        // The home page counts as ready once its 学习报告 entry shows; the grid taps in later steps
        // rely on this.
        assertTrue(Phone.waitFor(() -> Phone.find(main, "学习报告") != null, 8000));
    }

    @After
    public void closeProcessingDialog() {
        // the app's one processing dialog outlives its screen; pages whose load never ends here leave it up
        ProcessingDialog.dismiss();
    }

    @Test
    public void genericPageShowsABannerLinkWithItsTitleAndInlineHtml() throws Exception {
        // The banner's pages sit in a ViewPager, the first child of the convenientBanner view.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.convenientBanner)).getChildAt(0);
        assertTrue(Phone.waitFor(() -> banner.getChildCount() == 2, 5000));
        // the user taps the banners in turn until one opens its page
        for (int i = 0; i < 2 && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; i++) {
            banner.setCurrentItem(i, false);
            Phone.waitFor(() -> true, 0);
            // Taps the first view that has a click listener and is at least partly on screen;
            // getGlobalVisibleRect is false for a view wholly clipped, which leaves out the
            // neighbouring banner pages.
            Phone.tap(Phone.find(banner, v -> v.hasOnClickListeners() && v.getGlobalVisibleRect(new android.graphics.Rect())));
        }
        Activity page = Phone.next(5000);
        assertTrue(Phone.texts(page).contains("招生简章"));
        // The banner's article page, titled 招生简章, loads by URL under base.
        assertEquals(base + "view/Article/a1.html", shadowOf(Phone.first(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        // a course page's admissions, sent as HTML by the page
        Activity courses = fromGrid("找课程");
        // Plays the course list page asking for course g1's detail screen, whose page then sends
        // the admissions text as HTML.
        web(courses).dispatchFromPage("toClassDetail", "{\"goods_id\":\"g1\"}", null);
        Activity detail = Phone.next(5000);
        web(detail).dispatchFromPage("toClassDetailZhang", "{\"admissions\":\"<p>春季班招生对象：三年级</p>\"}", null);
        Activity admissions = Phone.next(5000);
        assertTrue(Phone.texts(admissions).contains("招生简章"));
        // The admissions screen loads the HTML as data rather than by URL, so loadDataWithBaseURL
        // holds it unchanged.
        assertEquals("<p>春季班招生对象：三年级</p>",
                shadowOf(Phone.first(admissions.getWindow().getDecorView(), WebView.class)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void functionLinkOpensFramedAndASharedPageIsReported() throws Exception {
        Activity frame = fromGrid("暑期活动");
        // The framed function page gets the course's goods_id g1 appended as a query.
        assertEquals(base + "view/Activity/summer.html?goods_id=g1", shadowOf(web(frame)).getLastLoadedUrl());
        Phone.tap(Phone.find(frame, "分享"));
        // WeChat reports the share back to the app's entry screen
        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        wechatAnswers(shared);
        assertTrue(Phone.waitFor(() -> StubServer.received().contains("Investigate/share"), 5000));
        assertTrue(StubServer.lastBody("Investigate/share").contains("\"goods_id\":\"g1\""));
        assertTrue(Phone.waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()), 5000));
    }

    @Test
    public void walletPageIsTheParentsOwn() throws Exception {
        Activity wallet = fromGrid("我的钱包");
        Uri url = Uri.parse(shadowOf(web(wallet)).getLastLoadedUrl());
        // The query is cut off at the first ? before the path is compared, and the parent's id and
        // a token must come in the query.
        assertEquals(base + "view/Wallet/index.html", url.toString().replaceAll("\\?.*", ""));
        assertEquals("p1", url.getQueryParameter("parent_id"));
        // A missing token_val gives null here, and the call then fails the test, just as an empty
        // one does.
        assertFalse(url.getQueryParameter("token_val").isEmpty());
    }

    @Test
    public void bonusMallPageIsTheParentsOwn() throws Exception {
        Activity mall = fromGrid("积分商城");
        Uri url = Uri.parse(shadowOf(web(mall)).getLastLoadedUrl());
        // The same check as the wallet's, without the token.
        assertEquals(base + "view/BonusMall/index.html", url.toString().replaceAll("\\?.*", ""));
        assertEquals("p1", url.getQueryParameter("parent_id"));
    }

    @Test
    public void mallTabGoesBackThroughItsPagesAndRetriesAFailedLoad() throws Exception {
        Phone.tap(main.findViewById(R.id.main_tab_mall));
        WebView mall = main.findViewById(R.id.webClient);
        // The tab sets its WebViewClient when it shows, so the test waits for it before calling
        // it.
        assertTrue(Phone.waitFor(() -> shadowOf(mall).getWebViewClient() != null, 3000));
        // the user follows a link of the mall page
        String goods = "https://mall.example/goods/1";
        // Two history entries give the page something to go back to, so a back press should stay
        // inside the mall page.
        shadowOf(mall).pushEntryToHistory("https://mall.example/api");
        // Called as WebView does for a link; the client loads the address itself in the same view.
        shadowOf(mall).getWebViewClient().shouldOverrideUrlLoading(mall, goods);
        assertEquals(goods, shadowOf(mall).getLastLoadedUrl());
        shadowOf(mall).pushEntryToHistory(goods);
        main.onBackPressed();
        // Back went back once inside the page, and the main screen stays open.
        assertEquals(1, shadowOf(mall).getGoBackInvocations());
        assertFalse(main.isFinishing());
        // the next page fails to load: the error page offers a retry of that page
        String failing = "https://mall.example/goods/2";
        // A host-lookup failure of a main-frame request for the next address.
        shadowOf(mall).getWebViewClient().onReceivedError(mall, request(failing), new WebResourceError() {
            public int getErrorCode() {
                return WebViewClient.ERROR_HOST_LOOKUP;
            }

            public CharSequence getDescription() {
                return "net::ERR_NAME_NOT_RESOLVED";
            }
        });
        View errorPage = main.findViewById(R.id.errorPage);
        assertEquals(View.VISIBLE, errorPage.getVisibility());
        Phone.tap(errorPage.findViewById(R.id.refresh));
        // Refresh loads the failed address again, not the last one that loaded.
        assertEquals(failing, shadowOf(mall).getLastLoadedUrl());
    }

    @Test
    public void classCircleOpensPostsCommentsAndSavesAnImage() throws Exception {
        Activity circle = fromGrid("班级圈");
        assertTrue(shadowOf(web(circle)).getLastLoadedUrl().startsWith(base + "view/ClassCircle/ClassCircle.html?merchant_id="));
        // Each of the two handlers starts its own native screen, as named by startedName.
        web(circle).dispatchFromPage("goClassCicleDetail", "{\"msg_id\":\"7\"}", null);
        assertEquals("MonmentsDetailActivity", startedName());
        web(circle).dispatchFromPage("goClassCicleComments", "{}", null);
        assertEquals("MonmentsMessageActivity", startedName());
        // Saving an image first asks in a dialog; only 保存 starts the download of the image from
        // base.
        web(circle).dispatchFromPage("downLoadImg", "{\"imgUrl\":\"" + base + "img/circle_7.png\"}", null);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        Phone.tap(Phone.find(ask.getWindow().getDecorView(), "保存"));
        // The image lands in a xiaohe folder under the public pictures directory.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "xiaohe");
        // list() is null until the folder exists, hence the null check before counting; exactly
        // one file must appear.
        assertTrue(Phone.waitFor(() -> saved.list() != null && saved.list().length == 1, 8000));
    }

    @Test
    public void developerPagesLoadTheirPages() throws Exception {
        // no screen of the app opens these three pages (JOBS WB7): only a developer reaches them
        Activity test = Phone.open(TestWebClientActivity.class, new Intent().putExtra("WEB_PAGE_URL", base + "view/test.html"));
        assertEquals(base + "view/test.html", shadowOf(Phone.first(test.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl());
        assertEquals(base + "view/test.html", ShadowToast.getTextOfLatestToast());
        Activity demo = Phone.open(CampusSearchWebViewTestActivity.class, new Intent());
        assertEquals("file:///android_asset/demo.html", shadowOf(web(demo)).getLastLoadedUrl());
        // the screen registers no bridge handlers: its page is one that loads and calls none
        assertTrue(new java.util.Scanner(demo.getAssets().open("demo.html"), "UTF-8").useDelimiter("\\A").next().contains("<title>校区搜索测试</title>"));
        Activity help = Phone.open(QuestionActivity.class, new Intent());
        // The help screen's page address contains commonProblem.
        assertTrue(shadowOf((WebView) help.findViewById(R.id.questionsPage)).getLastLoadedUrl().contains("commonProblem"));
    }

    /**
     * Taps the home function with this label and returns the screen it starts.
     */
    private Activity fromGrid(String function) throws Exception {
        Phone.tap(Phone.find(main, function));
        return Phone.next(5000);
    }

    /** WeChat answering the app, as its client does: the answer in the intent it sends to the entry screen (from outside the app, so opened directly). */
    private static void wechatAnswers(BaseResp answer) {
        Bundle bundle = new Bundle();
        // toBundle writes the answer's fields into the bundle that becomes the intent's extras.
        answer.toBundle(bundle);
        String content = "weixin://sendresp";
        // The content, SDK version and package string go both into their own extras and into the
        // call that fills _mmessage_checksum, so all three must stay in step.
        Phone.open(com.renteto.xiaolundunschool.wxapi.WXEntryActivity.class, new Intent().putExtras(bundle)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, Build.SDK_INT, "com.tencent.mm"))
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token"));
    }

    /**
     * A main-frame GET with a gesture, no redirect and no headers; only the URL varies, and it is
     * the address the refresh check expects to be loaded again.
     */
    private static WebResourceRequest request(String url) {
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
