package com.renteto.parents.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renteto.parents.utils.AppHomeConfigUtils;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarLoginActivity;
import com.renteto.parents.x.aixiaostart.widget.IXiaoStarNavBar;
import com.renteto.parents.x.widget.XAutoCompleteEditText;

import io.rong.imlib.RongCloud;
import io.rong.imlib.model.Conversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;

import server.StubServer;

/** Jobs E8, H10 in the allied-school (IXiaoStar) build: its login screens and its app shell. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = IXiaoStarJobsTest.AlliedSchoolBuild.class, instrumentedPackages = "com.renteto.parents.utils.AppHomeConfigUtils")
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
        ((android.widget.CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.verifyCodeSender).performClick();
        assertTrue(Phone.waitFor(() -> StubServer.lastCode("13700000031") != null, 8000));
        ((TextView) login.findViewById(R.id.verifyCode)).setText(StubServer.lastCode("13700000031"));
        login.findViewById(R.id.login).performClick();
        assertEquals("ChangeCityActivity", Phone.next(8000).getClass().getSimpleName());
        assertTrue(String.valueOf(StubServer.lastBody("ParentsLogin/login")).contains("\"phone\":\"13700000031\""));

        Activity sms = Phone.open(IXiaoStarLoginActivity.class, new Intent());
        sms.findViewById(R.id.passwordLogin).performClick();
        Activity pwd = Phone.next(3000);
        ((TextView) pwd.findViewById(R.id.phone)).setText("13900000000");
        ((TextView) pwd.findViewById(R.id.password)).setText("654321");
        ((android.widget.CheckBox) pwd.findViewById(R.id.checkbox)).setChecked(true);
        pwd.findViewById(R.id.login).performClick();
        assertTrue(Phone.waitFor(() -> com.renteto.parents.x.wrapper.UserSession.isLogin()
                && "13900000000".equals(com.renteto.parents.x.wrapper.UserSession.getPhone()), 8000));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void e8ANumberThatSignedInIsOfferedOnTheLoginScreen() throws Exception {
        Phone.backend();
        assertNotNull(Phone.signIn(Phone.open(IXiaoStarLoginActivity.class, new Intent()), "13700000031"));
        Activity login = Phone.open(IXiaoStarLoginActivity.class, new Intent());
        XAutoCompleteEditText phone = login.findViewById(R.id.phone);
        Phone.reach(phone);
        phone.setText("137");
        assertTrue(Phone.waitFor(() -> phone.getAdapter() != null && phone.getAdapter().getCount() == 1, 3000));
        // Robolectric's windows report themselves gone, so the field cannot open its list itself
        phone.showDropDown();
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View[] row = new View[1];
        assertTrue(String.valueOf(Phone.first(list, TextView.class)), Phone.waitFor(() -> (row[0] = Phone.find(list, "13700000031")) != null, 3000));
        Phone.tap(row[0]);
        assertEquals("13700000031", phone.getNonSeparatorText());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void m1TheShellsMessageTabCountsUnreadMessages() throws Exception {
        Activity main = MineJobsTest.signIn("13800000000");
        assertTrue(Phone.waitFor(() -> StubServer.received().contains("Im/getToken"), 10000));
        RongCloud.publish("u_t1", Conversation.ConversationType.PRIVATE, "p1", Collections.singletonList("p1"), false,
                "RC:TxtMsg", "{\"content\":\"明天的课照常\"}");
        TextView count = main.findViewById(R.id.tv_message_count_ixiao);
        assertTrue(Phone.waitFor(() -> count.isShown() && "1".equals(count.getText().toString()), 10000));
    }

    @Test
    public void h10ShellShowsServiceMessageAndMineTabs() throws Exception {
        Activity main = MineJobsTest.signIn("13800000000");
        IXiaoStarNavBar bar = main.findViewById(R.id.main_ixiaostar_bar);
        assertEquals(android.view.View.GONE, main.findViewById(R.id.main_tab_bar).getVisibility());
        // the service page: the institution and its functions
        assertTrue(Phone.waitFor(() -> Phone.texts(main).contains("找课程"), 5000));
        bar.findViewById(R.id.mine).performClick();
        assertTrue(Phone.waitFor(() -> Phone.texts(main).contains("小明妈妈") && Phone.texts(main).contains("设置"), 5000));
        bar.findViewById(R.id.message).performClick();
        Phone.waitFor(() -> false, 500);
        assertTrue(main.getClass().getSimpleName(), ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag("MESSAGE").isVisible());
    }
}
