/*
 * Drives the allied-school build of the parents app under Robolectric. A shadow makes the
 * home-config check report an allied-school build for every test in the class. Each test starts
 * from a screen, acts on it through the Phone helpers and checks the result in three places: the
 * views, the request bodies the stub backend recorded, and the session state. The login tests
 * start the backend themselves, while the shell tests reach the signed-in main screen through
 * MineJobsTest.signIn. The private helpers marked, tab and shows read the shell's bottom bar and
 * its one visible fragment. Of these, shows polls for up to five seconds before failing with a
 * description of the screen.
 */
package com.renteto.parents.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renteto.parents.utils.AppHomeConfigUtils;
import com.renteto.parents.x.aixiaostart.ui.activity.IXiaoStarLoginActivity;
import com.renteto.parents.x.aixiaostart.ui.fragment.GrowUpInteractionFragment;
import com.renteto.parents.x.aixiaostart.ui.fragment.IXiaoStarDiscoverFragment;
import com.renteto.parents.x.aixiaostart.ui.fragment.IXiaoStarHomeFragment;
import com.renteto.parents.x.aixiaostart.ui.fragment.IXiaoStarPersonalFragment;
import com.renteto.parents.x.aixiaostart.widget.IXiaoStarNavBar;
import com.renteto.parents.x.homework.ui.activity.HomeWorkEditActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Collections;

import server.StubServer;

/** The allied-school (IXiaoStar) build: its login screens and its app shell. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = IXiaoStarJobsTest.AlliedSchoolBuild.class, instrumentedPackages = "com.renteto.parents.utils.AppHomeConfigUtils")
public class IXiaoStarJobsTest {

    /** The allied-school build: its settings file says IsAlliedSchool=1. */
    @Implements(AppHomeConfigUtils.class)
    public static class AlliedSchoolBuild {
        /**
         * Replaces the static config check for the whole class; the class is listed under
         * instrumentedPackages in the Config annotation so that Robolectric can put this shadow in
         * its place.
         */
        @Implementation
        public static boolean isAlliedSchool() {
            return true;
        }
    }

    @Test
    public void signInOnTheAlliedSchoolScreensBySmsAndByPassword() throws Exception {
        // The stub backend is started before the login screen opens, so the screen's requests are
        // answered and recorded for lastBody.
        Phone.backend();
        // Phone.signIn returns the screen reached after the SMS sign-in; here that is the city
        // picker rather than the shell, checked by its simple class name.
        assertEquals("ChangeCityActivity", Phone.signIn(Phone.open(IXiaoStarLoginActivity.class, new Intent()), "13700000031")
                .getClass().getSimpleName());
        // String.valueOf turns a missing body into the text null, so the contains check fails
        // instead of throwing.
        assertTrue(String.valueOf(StubServer.lastBody("ParentsLogin/login")).contains("\"phone\":\"13700000031\""));

        Activity sms = Phone.open(IXiaoStarLoginActivity.class, new Intent());
        Phone.tap(sms, R.id.passwordLogin);
        // The password form is its own screen; Phone.next waits up to three seconds for the
        // activity the tap started.
        Activity pwd = Phone.next(3000);
        ((TextView) pwd.findViewById(R.id.phone)).setText("13900000000");
        ((TextView) pwd.findViewById(R.id.password)).setText("654321");
        // The checkbox is ticked before the login tap, as in the SMS flow.
        Phone.tap(pwd, R.id.checkbox);
        Phone.tap(pwd, R.id.login);
        // Success is read from the session rather than the screen: it must be logged in and hold
        // the number typed into the password form, polled for up to eight seconds.
        assertTrue(Phone.waitFor(() -> com.renteto.parents.x.wrapper.UserSession.isLogin()
                && "13900000000".equals(com.renteto.parents.x.wrapper.UserSession.getPhone()), 8000));
    }

    @Test
    public void aCodeRefusedByTheBackendIsToldAndTheScreenIsFreed() throws Exception {
        Phone.backend();
        Activity login = Phone.open(IXiaoStarLoginActivity.class, new Intent());
        ((TextView) login.findViewById(R.id.phone)).setText("13700000031");
        Phone.tap(login, R.id.checkbox);
        // The sender is kept in a local so the lambda below can watch its enabled state.
        View sender = login.findViewById(R.id.verifyCodeSender);
        Phone.tap(sender);
        // the screen has the code once its countdown runs (the sender is disabled then)
        assertTrue(Phone.waitFor(() -> !sender.isEnabled(), 8000));
        // the number is corrected after the code came: the backend refuses the code for it
        ((TextView) login.findViewById(R.id.phone)).setText("13700000032");
        ((TextView) login.findViewById(R.id.verifyCode)).setText(StubServer.lastCode("13700000031"));
        // The login goes out with the corrected number but the code issued for the first one, so
        // the stub backend refuses it.
        Phone.tap(login, R.id.login);
        // Both parts must hold at once: the recorded request carried the new number, and the
        // latest toast shows the refusal text.
        assertTrue(Phone.waitFor(() -> String.valueOf(StubServer.lastBody("ParentsLogin/login")).contains("13700000032")
                && "验证码错误".equals(ShadowToast.getTextOfLatestToast()), 8000));
        // the processing dialog is gone, so a new code can be asked for
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNumberThatSignedInIsOfferedOnTheLoginScreen() throws Exception {
        Phone.backend();
        // A successful SMS sign-in stores the number that the login screen later suggests.
        assertNotNull(Phone.signIn(Phone.open(IXiaoStarLoginActivity.class, new Intent()), "13700000031"));
        Activity login = Phone.open(IXiaoStarLoginActivity.class, new Intent());
        XAutoCompleteEditText phone = login.findViewById(R.id.phone);
        Phone.reach(phone);
        phone.setText("137");
        // A three-digit prefix must give the field an adapter with exactly one suggestion, the
        // number signed in above.
        assertTrue(Phone.waitFor(() -> phone.getAdapter() != null && phone.getAdapter().getCount() == 1, 3000));
        // Robolectric's windows report themselves gone, so the field cannot open its list itself
        phone.showDropDown();
        // The drop-down's list is read from the latest popup window Robolectric recorded for the
        // application.
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        View[] row = new View[1];
        // The row lookup is retried because the list fills after showDropDown; on failure the
        // message shows the first text view found, which tells an empty list apart from a wrong
        // row.
        assertTrue(String.valueOf(Phone.first(list, TextView.class)), Phone.waitFor(() -> (row[0] = Phone.find(list, "13700000031")) != null, 3000));
        Phone.tap(row[0]);
        // Tapping the row must fill the field with the suggested number, read back through
        // getNonSeparatorText.
        assertEquals("13700000031", phone.getNonSeparatorText());
    }

    @Test
    public void theShellsMessageTabCountsUnreadMessages() throws Exception {
        Activity main = MineJobsTest.signIn("13800000000");
        // The test waits for the Im/getToken request, which the shell sends after sign-in, before
        // it publishes anything into the IM stub.
        assertTrue(Phone.waitFor(() -> StubServer.received().contains("Im/getToken"), 10000));
        // One private text message is published; the message tab's counter must then be shown and
        // read 1.
        RongCloud.publish("u_t1", Conversation.ConversationType.PRIVATE, "p1", Collections.singletonList("p1"), false,
                "RC:TxtMsg", "{\"content\":\"明天的课照常\"}");
        TextView count = main.findViewById(R.id.tv_message_count_ixiao);
        assertTrue(Phone.waitFor(() -> count.isShown() && "1".equals(count.getText().toString()), 10000));
    }

    @Test
    public void eachTabOfTheShellShowsItsPage() throws Exception {
        Activity main = MineJobsTest.signIn("13800000000");
        // In this build the generic tab bar is hidden, and main_ixiaostar_bar is the bar that the
        // helpers below tap and read.
        assertEquals(android.view.View.GONE, main.findViewById(R.id.main_tab_bar).getVisibility());
        // the home page first, its tab marked, then each tab of the bar
        shows(main, IXiaoStarHomeFragment.class, "南京市");
        assertEquals(Collections.singletonList("首页"), marked(main));
        tab(main, "发现");
        shows(main, IXiaoStarDiscoverFragment.class, "找课程");
        assertEquals(Collections.singletonList("发现"), marked(main));
        tab(main, "消息");
        shows(main, GrowUpInteractionFragment.class, "查课表");
        tab(main, "我的");
        shows(main, IXiaoStarPersonalFragment.class, "王丽");
        // The last tap goes back to 首页, to check that the home page returns and is again the only
        // marked tab.
        tab(main, "首页");
        shows(main, IXiaoStarHomeFragment.class, "南京市");
        assertEquals(Collections.singletonList("首页"), marked(main));
    }

    @Test
    public void anAnswerSubmittedFromTheDiscoverPageLeavesItsPendingList() throws Exception {
        Activity main = MineJobsTest.signIn("13600000000");
        tab(main, "发现");
        // The discover page must list the pending homework 第4课 before its root view is looked up.
        shows(main, IXiaoStarDiscoverFragment.class, "第4课");
        View page = null;
        // The discover fragment's own root view is looked up, so the list and the empty view below
        // belong to that page and not to another fragment.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof IXiaoStarDiscoverFragment) page = f.getView();
        }
        View list = page.findViewById(R.id.recyclerView), empty = page.findViewById(R.id.childWorkEmpty);
        // Tapping the row inside the list opens the homework editor.
        Phone.tap(list, "第4课");
        Activity edit = Phone.next(8000);
        assertTrue(edit instanceof HomeWorkEditActivity);
        ((TextView) edit.findViewById(R.id.commentContentBox)).setText("单词已抄写。");
        // The toolbar's right text button submits the answer, and a confirmation dialog follows.
        Phone.tap(((com.renteto.parents.x.widget.ToolbarWrapper) edit.findViewById(R.id.toolbar)).getRightTextButton());
        InvoiceJobsTest.dialogButton("确定");
        assertTrue(Phone.waitFor(edit::isFinishing, 10000));
        // back on 发现 the answered homework has left the list without reopening the page
        assertTrue(Phone.describe(main), Phone.waitFor(() -> !list.isShown() && empty.isShown(), 8000));
    }

    /** The names of the bar's tabs that look selected: in the theme colour. */
    private static List<String> marked(Activity main) {
        // A tab counts as marked when its text colour equals the theme colour; since more than one
        // could match, callers compare the result with a single-name list.
        List<String> marked = new java.util.ArrayList<>();
        for (TextView tab : Phone.all(main.findViewById(R.id.main_ixiaostar_bar), TextView.class)) {
            if (tab.getCurrentTextColor() == main.getResources().getColor(R.color.themeColor)) marked.add(Phone.text(tab));
        }
        return marked;
    }

    /** Taps the tab of the shell's bar with this name. */
    private static void tab(Activity main, String name) {
        // The tab is found by its text anywhere under the bar, not by position, so the order of
        // the tabs does not matter.
        Phone.tap(Phone.find(main.findViewById(R.id.main_ixiaostar_bar), name));
    }

    /** Fails unless the page of this class comes to show the text, the shell's only visible page. */
    private static void shows(Activity main, Class<?> page, String text) {
        // Polls for up to five seconds; a fragment counts only if it is visible, has a view and
        // that view is shown, which leaves out hidden tab pages.
        if (!Phone.waitFor(() -> {
            List<android.support.v4.app.Fragment> visible = new java.util.ArrayList<>();
            for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments()) {
                if (f.isVisible() && f.getView() != null && f.getView().isShown()) visible.add(f);
            }
            // It passes only when exactly one such fragment exists, it is of the given class, and
            // its view holds the text.
            return visible.size() == 1 && page.isInstance(visible.get(0)) && Phone.find(visible.get(0).getView(), text) != null;
        }, 5000)) throw new AssertionError(page.getSimpleName() + " with " + text + ": " + Phone.describe(main));
    }
}
