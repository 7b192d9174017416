package com.renteto.parents.x;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

@RunWith(RobolectricTestRunner.class)
public class Jobs13ProbeTest {
    interface Step {
        void run() throws Exception;
    }

    static void step(String name, Step s) {
        try {
            s.run();
        } catch (Throwable t) {
            System.out.println("P13 FAIL " + name + ": " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void probe() throws Exception {
        Phone.boot();
        Activity g = Phone.next(6000);
        System.out.println("P13 first " + (g == null ? null : Phone.describe(g)));
        step("signIn", () -> {
            Activity n = Phone.signIn("13800000000");
            System.out.println("P13 signIn -> " + (n == null ? null : Phone.describe(n)));
            System.out.println("P13 toast " + ShadowToast.getTextOfLatestToast());
        });
        step("main", () -> {
            Activity main = Phone.open(com.renteto.parents.x.ui.MainActivity.class, new Intent());
            System.out.println("P13 main " + Phone.describe(main));
            main.findViewById(R.id.main_tab_mine).performClick();
            Phone.waitFor(() -> false, 2000);
            System.out.println("P13 mine " + Phone.describe(main));
        });
        step("setting", () -> {
            Activity s = Phone.open(com.renteto.parents.x.ui.mine.activity.AppSettingActivity.class, new Intent());
            Phone.waitFor(() -> false, 1000);
            System.out.println("P13 setting " + Phone.describe(s));
            s.findViewById(R.id.configPage).performClick();
            Activity c = Phone.next(2000);
            System.out.println("P13 config " + (c == null ? null : Phone.describe(c)));
            s.findViewById(R.id.debugMode).performClick();
            c = Phone.next(2000);
            System.out.println("P13 net " + (c == null ? null : Phone.describe(c)));
            s.findViewById(R.id.webViewConfig).performClick();
            c = Phone.next(2000);
            System.out.println("P13 web " + (c == null ? null : Phone.describe(c)));
            s.findViewById(R.id.rl_about_us).performClick();
            c = Phone.next(2000);
            System.out.println("P13 about " + (c == null ? null : Phone.describe(c)));
        });
        step("result", () -> {
            java.util.ArrayList<com.renteto.parents.common.jph.takephone.model.TImage> images = new java.util.ArrayList<>();
            images.add(new com.renteto.parents.common.jph.takephone.model.TImage("/tmp/a.jpg"));
            images.add(new com.renteto.parents.common.jph.takephone.model.TImage("/tmp/b.jpg"));
            images.add(new com.renteto.parents.common.jph.takephone.model.TImage("/tmp/c.jpg"));
            Activity r = Phone.open(com.renteto.parents.x.homework.ui.activity.ResultActivity.class, new Intent().putExtra("images", images));
            System.out.println("P13 result rows " + ((android.view.ViewGroup) r.findViewById(R.id.llImages)).getChildCount());
        });
        step("ixiaologin", () -> {
            Activity l = Phone.open(com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarLoginActivity.class, new Intent());
            System.out.println("P13 ixiao " + Phone.describe(l));
        });
        step("wxpay", () -> {
            Activity w = Phone.open(com.renteto.weixin.wxapi.WXPayEntryActivity.class, new Intent());
            System.out.println("P13 wxpay finishing " + w.isFinishing());
        });
        System.out.println("P13 received " + StubServer.received());
    }
}
