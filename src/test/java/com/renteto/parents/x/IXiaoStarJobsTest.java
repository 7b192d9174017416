package com.renteto.parents.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.renteto.parents.utils.AppHomeConfigUtils;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarLoginActivity;
import com.renteto.parents.x.aixiaostart.widget.IXiaoStarNavBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import server.StubServer;

/** Jobs E8, H10 in the allied-school (IXiaoStar) build: its login screens and its app shell. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = IXiaoStarJobsTest.AlliedSchoolBuild.class, instrumentedPackages = "com.renteto.parents.utils.AppHomeConfigUtils")
public class IXiaoStarJobsTest {

    /** The allied-school build: its settings file says IsAlliedSchool=1. */
    @Implements(AppHomeConfigUtils.class)
    public static class AlliedSchoolBuild {
        @Implementation
        public static boolean isAlliedSchool() {
            return true;
        }
    }

    @Test
    public void e8SignInOnTheAlliedSchoolScreensBySmsAndByPassword() throws Exception {
        Phone.backend();
        Activity login = Phone.open(IXiaoStarLoginActivity.class, new Intent());
        ((TextView) login.findViewById(R.id.phone)).setText("13700000031");
        Phone.tap(login, R.id.checkbox);
        Phone.tap(login, R.id.verifyCodeSender);
        assertTrue(Phone.waitFor(() -> StubServer.lastCode("13700000031") != null, 8000));
        ((TextView) login.findViewById(R.id.verifyCode)).setText(StubServer.lastCode("13700000031"));
        Phone.tap(login, R.id.login);
        assertEquals("ChangeCityActivity", Phone.next(8000).getClass().getSimpleName());
        assertTrue(String.valueOf(StubServer.lastBody("ParentsLogin/login")).contains("\"phone\":\"13700000031\""));

        Activity sms = Phone.open(IXiaoStarLoginActivity.class, new Intent());
        Phone.tap(sms, R.id.passwordLogin);
        Activity pwd = Phone.next(3000);
        ((TextView) pwd.findViewById(R.id.phone)).setText("13900000000");
        ((TextView) pwd.findViewById(R.id.password)).setText("654321");
        Phone.tap(pwd, R.id.checkbox);
        Phone.tap(pwd, R.id.login);
        assertTrue(Phone.waitFor(() -> com.renteto.parents.x.wrapper.UserSession.isLogin()
                && "13900000000".equals(com.renteto.parents.x.wrapper.UserSession.getPhone()), 8000));
    }

    @Test
    public void h10ShellShowsServiceMessageAndMineTabs() throws Exception {
        Activity main = MineJobsTest.signIn("13800000000");
        IXiaoStarNavBar bar = main.findViewById(R.id.main_ixiaostar_bar);
        assertEquals(android.view.View.GONE, main.findViewById(R.id.main_tab_bar).getVisibility());
        // the service page: the institution and its functions
        assertTrue(Phone.waitFor(() -> Phone.texts(main).contains("找课程"), 5000));
        Phone.tap(bar.findViewById(R.id.mine));
        assertTrue(Phone.waitFor(() -> Phone.texts(main).contains("小明妈妈") && Phone.texts(main).contains("设置"), 5000));
        Phone.tap(bar.findViewById(R.id.message));
        Phone.waitFor(() -> false, 500);
        assertTrue(main.getClass().getSimpleName(), ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag("MESSAGE").isVisible());
    }
}
