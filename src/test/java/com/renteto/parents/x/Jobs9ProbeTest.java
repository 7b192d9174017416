package com.renteto.parents.x;

import android.app.Activity;

import com.renteto.parents.x.ui.homepage.entity.HomeEntryAction;
import com.renteto.parents.x.wrapper.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Jobs9ProbeTest {
    static void signIn(String phoneNumber) throws Exception {
        Activity login = Phone.open(com.renteto.parents.x.ui.enter.activity.Login002Activity.class, new android.content.Intent());
        ((android.widget.TextView) login.findViewById(R.id.phone)).setText(phoneNumber);
        ((android.widget.CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        login.findViewById(R.id.verifyCodeSender).performClick();
        Phone.waitFor(() -> false, 2000);
        ((android.widget.TextView) login.findViewById(R.id.verifyCode)).setText(server.StubServer.lastCode(phoneNumber));
        login.findViewById(R.id.login).performClick();
        Phone.waitFor(UserSession::isLoggedIn, 5000);
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    static void step(Activity from, HomeEntryAction action) {
        try {
            action.perform(from);
            Activity a = Phone.next(3000);
            if (a != null) Phone.waitFor(() -> false, 1500);
            System.out.println("PROBE " + action + " -> " + (a == null ? null : Phone.describe(a)));
        } catch (Throwable t) {
            System.out.println("PROBE " + action + " FAILED " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void probe() throws Exception {
        Phone.boot();
        Phone.next(6000);
        Activity main = Phone.signInToMain("13800000000");
        System.out.println("PROBE main " + Phone.describe(main));
        for (HomeEntryAction a : new HomeEntryAction[]{HomeEntryAction.TimeTableAction, HomeEntryAction.MyOrdersAction, HomeEntryAction.WaitPayAction,
                HomeEntryAction.WithDrawAction, HomeEntryAction.CommentAction}) {
            step(main, a);
        }
        try {
            ((com.renteto.parents.x.ui.MainActivity) main).to(com.renteto.parents.x.ui.MainTab.TIMETABLE);
            Phone.waitFor(() -> false, 2000);
            System.out.println("PROBE timetable " + Phone.describe(main));
        } catch (Throwable t) {
            t.printStackTrace(System.out);
        }
        System.out.println("PROBE3 " + server.StubServer.received());
    }
}
