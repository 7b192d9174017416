/*
 * Robolectric tests for the app's dealings with other apps and the backend. WeChat SDK answers are
 * built as intents and delivered to the entry activities, and the events the app posts on RxBus
 * are collected. An update check runs from the about screen through UpdateAppService and its
 * confirm dialog down to the DownloadManager queue. The photo result screen lays out picked
 * images, and a splash advert fetched on one start is shown on the next. Each test leans on Phone
 * to boot the app and tap screens, and on StubServer for the backend's answers and its log of
 * requests.
 */
package com.renteto.parents.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.common.jph.takephone.model.TImage;
import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.bus.event.WxLoginEvent;
import com.renteto.parents.x.event.IntentEvent;
import com.renteto.parents.x.event.PayStatusEvent;
import com.renteto.parents.x.homework.ui.activity.ResultActivity;
import com.renteto.parents.x.ui.enter.activity.SplashAdvActivity;
import com.renteto.parents.x.ui.homepage.activity.AdvertWebViewActivity;
import com.renteto.parents.x.widget.appupdate.UpdateConfirmDialog;
import com.renteto.parents.x.widget.appupdate.util.UpdateAppService;
import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.StubServer;

/** WeChat callbacks, app update, the photo result screen, the splash advert. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.tencent.mm.opensdk") // its classes carry no stack maps: rewritten, they load
public class OutsideJobsTest {
    /**
     * The sandbox's Application; its recorded service starts, cache dir and files dir are read
     * below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** WeChat answering the app: its SDK's callback intent (answer, sender, checksum) to the entry activity. */
    static Activity wechatAnswers(Class<? extends Activity> entry, BaseResp answer) {
        // Builds the extras the SDK's receiving side reads: the answer's own fields, then content,
        // SDK version, sender package and a checksum computed by the SDK over those same three
        // values, so the entry accepts the intent as coming from WeChat.
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        answer.toBundle(bundle);
        String content = "weixin://sendresp";
        Intent intent = new Intent().setClassName(app.getPackageName(), entry.getName()).putExtras(bundle)
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.b.a(content, Build.SDK_INT, "com.tencent.mm"))
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        // Phone.open boots the app first when it is not yet running, so the entry activity sees a
        // started app.
        return Phone.open(entry, intent);
    }

    @Test
    public void wechatCallbacksReachTheApp() throws Exception {
        // Boot comes before the subscription: Phone.boot's newProcess swaps RxBus's subject, so a
        // listener added earlier would hear nothing.
        Phone.boot();
        List<Object> events = new ArrayList<>();
        RxBus.observe(Object.class).subscribe(events::add);

        WXLaunchMiniProgram.Resp back = new WXLaunchMiniProgram.Resp();
        back.extMsg = "0";
        // The extMsg "0" set above is expected to reach the bus as IntentEvent data 0.
        Activity entry = wechatAnswers(com.renteto.weixin.wxapi.WXEntryActivity.class, back);
        assertTrue(entry.isFinishing());
        assertEquals(0, ((IntentEvent) events.stream().filter(e -> e instanceof IntentEvent).findFirst().get()).getIntentData());
        // a mini program that comes back with no message closes either entry
        assertTrue(wechatAnswers(com.renteto.weixin.wxapi.WXEntryActivity.class, new WXLaunchMiniProgram.Resp()).isFinishing());
        assertTrue(wechatAnswers(com.renteto.xiaolundunschool.wxapi.WXEntryActivity.class, new WXLaunchMiniProgram.Resp()).isFinishing());

        SendMessageToWX.Resp shared = new SendMessageToWX.Resp();
        shared.errCode = BaseResp.ErrCode.ERR_OK;
        assertTrue(wechatAnswers(com.renteto.xiaolundunschool.wxapi.WXEntryActivity.class, shared).isFinishing());
        // The events list grows across every answer in this test, so these checks match events
        // from any answer sent so far.
        assertTrue(events.stream().anyMatch(e -> e instanceof WxLoginEvent));

        // a payment the user cancelled in WeChat: the pay entry reports WeChat's own result code, which the pay screen reads
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        assertTrue(wechatAnswers(com.renteto.xiaolundunschool.wxapi.WXPayEntryActivity.class, cancelled).isFinishing());
        // Only one pay answer is sent, so the first PayStatusEvent is the one it caused.
        PayStatusEvent paid = (PayStatusEvent) events.stream().filter(e -> e instanceof PayStatusEvent).findFirst().get();
        assertEquals(-2, paid.getResult().code);
    }

    @Test
    public void newerReleaseIsOfferedAndDownloaded() throws Exception {
        Activity main = MineJobsTest.mineTab(MineJobsTest.signIn("13800000000"));
        Phone.tap(main, "设置");
        Phone.tap(Phone.next(3000), R.id.rl_about_us);
        Phone.next(3000);
        // Robolectric only records startService; the recorded intent is taken so the service is
        // created with the extras the app gave it.
        Intent service = shadowOf(app).getNextStartedService();
        Robolectric.buildService(UpdateAppService.class, service).create(); // the phone starts the service
        // The dialog comes only after the service's release-record request is answered; its title
        // is expected to begin with the stub backend's release version, 1.1.0.
        assertTrue(Phone.waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof UpdateConfirmDialog), 5000));
        View dialog = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof UpdateConfirmDialog).findFirst().get().getWindow().getDecorView();
        assertTrue(((TextView) dialog.findViewById(com.renteto.parents.x.widget.R.id.dialog_confirm_title)).getText().toString().startsWith("1.1.0"));
        assertTrue(StubServer.received().contains("app/basedata/ReleaseRecords/getReleaseRecords"));
        Phone.tap(dialog.findViewById(com.renteto.parents.x.widget.R.id.dialog_confirm_sure));
        // A fixed pause: the condition never holds, so the looper idles in 100 ms steps for about
        // 300 ms while the download is queued.
        Phone.waitFor(() -> false, 300);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // An empty Query applies no filter, so every queued download's URI is collected.
        android.database.Cursor queued = downloads.query(new DownloadManager.Query());
        List<String> addresses = new ArrayList<>();
        while (queued.moveToNext()) addresses.add(queued.getString(queued.getColumnIndex(DownloadManager.COLUMN_URI)));
        assertTrue(addresses.contains(StubServer.baseUrl() + "view/download.html"));
    }

    @Test
    public void pickedPhotosShowTwoARow() {
        ArrayList<TImage> images = new ArrayList<>();
        // Three picked images at two a row give two rows, and the second row's second slot stays
        // empty; the files are never written, only their paths are passed.
        for (String name : new String[]{"a", "b", "c"}) images.add(new TImage(new File(app.getCacheDir(), name + ".jpg").getPath()));
        // no screen of the app opens this one: only a developer reaches it
        Activity result = Phone.open(ResultActivity.class, new Intent().putExtra("images", images));
        ViewGroup rows = result.findViewById(R.id.llImages);
        assertEquals(2, rows.getChildCount());
        assertNull(((ImageView) rows.getChildAt(1).findViewById(R.id.imgShow2)).getDrawable());
    }

    @Test
    public void advertFromTheBackendShowsAtTheNextStartAndOpensItsPage() throws Exception {
        Phone.boot();
        // The first start is expected to fetch the advert from Image/getScreen and save it here,
        // within 5 s.
        File stored = new File(app.getFilesDir(), "splashAdv.xml");
        assertTrue(Phone.waitFor(stored::exists, 5000));
        assertTrue(StubServer.received().contains("Image/getScreen"));
        // Opens the screen this start's splash asks for, ending the first start.
        Phone.next(6000);

        Phone.boot(); // the next start: the guide's last page hands over to the advert
        // On the second start the splash leads to the guide.
        Activity guide = Phone.next(6000);
        ViewPager pager = guide.findViewById(R.id.guide_ViewPager);
        // Jumps straight to the last page, with no animation.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        Phone.waitFor(() -> pager.getChildAt(pager.getChildCount() - 1).hasOnClickListeners(), 2000);
        // Pages the pager keeps off screen fail getGlobalVisibleRect, so only the page now on
        // screen matches.
        Phone.tap(Phone.find(pager, v -> v.hasOnClickListeners() && v.getGlobalVisibleRect(new android.graphics.Rect()))); // the last page
        Activity advert = Phone.next(3000);
        assertTrue(advert instanceof SplashAdvActivity);
        // The first ImageView on the advert screen is tapped as the advert itself.
        Phone.tap(Phone.first(advert.getWindow().getDecorView(), ImageView.class));
        Activity page = Phone.next(3000);
        assertTrue(page instanceof AdvertWebViewActivity);
        // The web page gets the article address, built from the stub's base URL, in its
        // WEB_PAGE_URL extra.
        assertEquals(StubServer.baseUrl() + "view/Article/a1.html", page.getIntent().getStringExtra("WEB_PAGE_URL"));
    }
}
