/*
 * Robolectric tests of the app's chat. Messages are injected with RongCloud.publish as if another
 * member wrote them, screens are driven by taps and long presses, and the checks read titles,
 * badges, switches, intents and the bodies StubServer recorded. Each step to a new screen goes
 * through next(): it takes the next started intent off the queue, resolves it to an activity
 * class, opens it and keeps the intent in started, so a test can later hand a result back with
 * receiveResult. The helpers reach shared starting points, such as the contacts, a private or
 * group chat, or signing out and in as another parent.
 */
package com.renteto.parents.x;

import static com.renteto.parents.x.Phone.find;
import static com.renteto.parents.x.Phone.first;
import static com.renteto.parents.x.Phone.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.renteto.parents.x.config.AppSetup;
import com.renteto.parents.x.ui.homepage.activity.ChangeCityActivity;
import com.renteto.parents.x.widget.ToolbarWrapper;

import io.rong.imlib.RongCloud;
import io.rong.imlib.model.Conversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import server.StubServer;

/** The chat (RongCloud stand-in) from the main screen's message tab and the home page. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {
    /**
     * The limit given to every Phone.waitFor and Phone.waitFind in this class.
     */
    private static final long T = 10000;
    /**
     * The intent of the screen next() last opened; tests copy it before a later next() replaces
     * it, to use as the request in receiveResult.
     */
    private Intent started;

    @Test
    public void afterLoginTheChatGoesOnlineAndTheBadgeFollowsNewMessages() throws Exception {
        Activity main = Phone.signedInMain("13800000000");
        // the chat token comes from the backend; only a token it got from the IM service lets the chat online
        assertTrue(Phone.waitFor(() -> StubServer.received().contains("Im/getToken"), T));
        // the teacher writes from their own client, through the IM service
        teacherWrites("u_t1", "p1", "周六的课改到下午两点");
        TextView badge = main.findViewById(R.id.homeMessageNum);
        // One unread message must show as exactly 1 on the badge.
        assertTrue(Phone.waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()), T));
        // the message tab lists the chat under the teacher's name, which the app asked the server for
        tap(main.findViewById(R.id.main_tab_message));
        assertNotNull(waitFind(main, "李明"));
        assertTrue(StubServer.received().contains("Im/getUserInfo"));
        tap(main, "周六的课改到下午两点");
        Activity chat = next();
        assertEquals("李明", ((ToolbarWrapper) chat.findViewById(R.id.toolbar)).getCenterTitle().getText().toString());
        assertNotNull(waitFind(chat, "周六的课改到下午两点"));
        // Opening the conversation must clear the badge with no other step.
        assertTrue(Phone.waitFor(() -> badge.getVisibility() == View.GONE, T));
    }

    @Test
    public void contactsOpenAPrivateChatAndAContactCanBeRemoved() throws Exception {
        Activity main = contacts("13900000000");
        tap(main, "李明");
        Activity chat = next();
        say(chat, "李老师您好，刘欣这周请假");
        assertNotNull(waitFind(chat, "李老师您好，刘欣这周请假"));
        // The long press goes to the contacts list's long-click listener for the row holding 李明,
        // and 是 confirms the removal.
        longPress(waitFind(main, "李明"));
        tapInDialog("是");
        assertTrue(Phone.waitFor(() -> find(main.getWindow().getDecorView(), "李明") == null, T));
        // The removal must be sent with the removed contact's id u_t1.
        assertTrue(StubServer.lastBody("Im/editMyAcquaintances").contains("\"to_user_id\":\"u_t1\""));
    }

    @Test
    public void myGroupsOpenAGroupChatWhereASentMessageArrives() throws Exception {
        Activity main = contacts("13800000000");
        // This private message to p1 stays among her chats, and the second parent must not see it
        // later.
        teacherWrites("u_t1", "p1", "王小明的作业已批改");
        tap(main, "我的群组");
        Activity groups = next();
        tap(groups, "数学思维提升班家长群");
        Activity chat = next();
        // A group chat opens through a conversation URI, so the check reads the intent data rather
        // than the screen's class.
        assertTrue(chat.getIntent().getData().toString().contains("conversation/group?targetId=grp1"));
        say(chat, "请问下次课带什么？");
        assertNotNull(waitFind(chat, "请问下次课带什么？"));
        // The group list must have been requested for p1.
        assertTrue(StubServer.lastBody("Im/getGroupList").contains("\"user_id\":\"p1\""));

        // she leaves the chat, signs out, and another member signs in on this phone: the message
        // waited for him and counts as new; her own chats stay hers
        back(chat);
        back(groups);
        Activity other = signOutAndIn(main, "13900000000");
        TextView badge = other.findViewById(R.id.homeMessageNum);
        // The group message she sent counts as one new message for him.
        assertTrue(Phone.waitFor(() -> badge.getVisibility() == View.VISIBLE && "1".equals(badge.getText().toString()), T));
        Phone.tap(other, R.id.main_tab_message);
        View row = waitFind(other, "请问下次课带什么？");
        assertNull(find(other.getWindow().getDecorView(), "王小明的作业已批改"));
        tap(row);
        Activity his = next();
        assertTrue(his.getIntent().getData().toString().contains("conversation/group?targetId=grp1"));
        View conversation = his.findViewById(R.id.im_conversation);
        // Her name must show in the conversation before the messages are counted.
        assertTrue(Phone.waitFor(() -> find(conversation, "王丽") != null, T));
        // Her message must appear exactly once in his conversation.
        assertEquals(1, Collections.frequency(Phone.texts(conversation), "请问下次课带什么？"));
        tap(find(conversation, "王丽"));
        // Tapping her name opens the student page for parent p1.
        assertTrue(next().getIntent().getStringExtra("URL").contains("studentParticulars.html?page_param={\"parent_id\":\"p1\"}"));
        // his answer waits for her until she signs in again
        say(his, "带一把直尺");
        back(his);
        Activity hers = signOutAndIn(other, "13800000000");
        Phone.tap(hers, R.id.main_tab_message);
        // His reply must be in her message list after she signs in again.
        assertNotNull(waitFind(hers, "带一把直尺"));
    }

    @Test
    public void theOrganisationTreeLeadsToAChatWithAStaffMember() throws Exception {
        Activity main = contacts("13800000000");
        // The tree is opened level by level (school, campus, staff member), each by a tap followed
        // by next().
        tap(main, "组织架构");
        Activity school = next();
        tap(school, "启航培训学校");
        tap(next(), "徐汇校区");
        tap(next(), "赵老师（教务）");
        Activity chat = next();
        assertEquals("赵老师（教务）", ((ToolbarWrapper) chat.findViewById(R.id.toolbar)).getCenterTitle().getText().toString());
        // The chat title is the staff member's label, and the organisation structure must have
        // been requested.
        assertTrue(StubServer.received().contains("Im/getOrganizationalStructure"));
    }

    @Test
    public void aGroupIsCreatedFromPickedStaffAndItsChatOpens() throws Exception {
        Activity main = Phone.signedInMain("13800000000");
        tap(main.findViewById(R.id.main_tab_message));
        tap(main, "发起群聊");
        tap(next(), "启航培训学校");
        tap(next(), "徐汇校区");
        Activity campus = next();
        // 李明 and 王芳 are ticked on the campus screen; createGroup must then list u_t1 and u_t2 in
        // that order, together with the typed name.
        tap(campus, "李明");
        tap(campus, "王芳");
        tap(campus, "下一步");
        Activity create = next();
        assertNotNull(waitFind(create, "群组成员：2"));
        ((EditText) create.findViewById(R.id.et_group_name)).setText("英语数学互助群");
        tap(create, "完成");
        Activity chat = next();
        assertEquals("英语数学互助群", ((ToolbarWrapper) chat.findViewById(R.id.toolbar)).getCenterTitle().getText().toString());
        String body = StubServer.lastBody("Im/createGroup");
        assertTrue(body, body.contains("\"user_ids\":[\"u_t1\",\"u_t2\"]") && body.contains("英语数学互助群"));
        // The picking screen must be finishing once the group chat is open.
        assertTrue(campus.isFinishing());
    }

    @Test
    public void theCreatorMutesPinsRemovesAMemberAndDissolvesTheGroup() throws Exception {
        // 王小明学习小组 is group grp2, which this parent created, so removing and dissolving work here;
        // onlyTheCreatorMayRemoveAnotherMember checks grp1, where they are refused.
        Activity chat = groupChat("王小明学习小组");
        tap(chat, "设置");
        Activity settings = next();
        TextView count = settings.findViewById(R.id.tv_member_count);
        assertTrue(Phone.waitFor(() -> "3".equals(count.getText().toString()), T));
        tap(settings.findViewById(R.id.sw_group_notification));
        tap(settings.findViewById(R.id.sw_group_top));
        tap(settings, "王芳");
        // The member sheet is a PopupWindow, so it is read from Robolectric's latest popup window
        // and not from the settings screen.
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(sheet.findViewById(R.id.tv_remove_member));
        assertTrue(Phone.waitFor(() -> "2".equals(count.getText().toString()), T));
        // Removing 王芳 sends Im/quit with her id u_t2, and the member count drops from 3 to 2.
        assertTrue(StubServer.lastBody("Im/quit").contains("\"user_id\":\"u_t2\""));
        // opened again from the chat, the switches show what was set
        tap(chat, "设置");
        Activity again = next();
        assertTrue(((CompoundButton) again.findViewById(R.id.sw_group_notification)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.sw_group_top)).isChecked());
        tap(again, "解散群组");
        tapInDialog("是");
        // After 是 the settings screen must finish, and Im/dismiss must name grp2.
        assertTrue(Phone.waitFor(again::isFinishing, T));
        assertTrue(StubServer.lastBody("Im/dismiss").contains("\"group_id\":\"grp2\""));
    }

    @Test
    public void privateChatSettingsMuteAndPinAndOpenTheTeachersPage() throws Exception {
        Activity chat = privateChat("下周一考试");
        tap(chat, "设置");
        Activity settings = next();
        // Waiting for 李明 makes sure the contact's data has loaded before the switches are tapped.
        assertNotNull(waitFind(settings, "李明"));
        tap(settings.findViewById(R.id.sw_friend_notification));
        tap(settings.findViewById(R.id.sw_friend_top));
        tap(chat, "设置");
        Activity again = next();
        assertNotNull(waitFind(again, "李明"));
        // As in the group test, a second settings screen must show both switches on.
        assertTrue(((CompoundButton) again.findViewById(R.id.sw_friend_notification)).isChecked());
        assertTrue(((CompoundButton) again.findViewById(R.id.sw_friend_top)).isChecked());
        tap(again, "查看主页");
        Activity page = next();
        // 查看主页 opens a web page whose URL carries teacher_id u_t1 in page_param.
        assertTrue(page.getIntent().getStringExtra("URL").contains("view/IM/teacher.html?page_param={\"teacher_id\":\"u_t1\""));
    }

    @Test
    public void aRemarkNameIsSavedAndShownInTheContacts() throws Exception {
        Activity main = contacts("13800000000");
        tap(main, "李明");
        Activity chat = next();
        tap(chat, "设置");
        Activity settings = next();
        // Copies the intent that opened settings before next() replaces started, so the settings
        // result can reach the chat at the end.
        Intent toSettings = started;
        tap(settings, "设置备注");
        Activity remark = next();
        ((EditText) remark.findViewById(R.id.et_display_name)).setText("小明的数学老师");
        tap(remark, "保存");
        assertTrue(Phone.waitFor(remark::isFinishing, T));
        // started now holds the remark screen's intent, which is the request under which settings
        // gets the remark result.
        shadowOf(settings).receiveResult(started, shadowOf(remark).getResultCode(), shadowOf(remark).getResultIntent());
        String body = StubServer.lastBody("Im/editMyAcquaintances");
        // The body must carry the new remark name and type "2"; the contacts then show the remark
        // instead of the name.
        assertTrue(body, body.contains("\"remark_name\":\"小明的数学老师\"") && body.contains("\"type\":\"2\""));
        assertNotNull(waitFind(main, "小明的数学老师"));
        // the settings' back arrow hands the renamed contact to the open chat
        Phone.tap(Phone.first(settings.findViewById(R.id.toolbar), android.widget.ImageButton.class));
        assertTrue(settings.isFinishing());
        shadowOf(chat).receiveResult(toSettings, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        // The chat title must change to the remark once the settings result is handed back.
        assertEquals("小明的数学老师", ((ToolbarWrapper) chat.findViewById(R.id.toolbar)).getCenterTitle().getText().toString());
    }

    @Test
    public void theTeachersHomePageFromTheChatLeadsToItsPagesAndBackToAChat() throws Exception {
        Activity chat = privateChat("欢迎来上课");
        View conversation = chat.findViewById(R.id.im_conversation);
        // The teacher's name must show in the conversation before it is tapped.
        assertTrue(Phone.waitFor(() -> find(conversation, "李明") != null, T));
        tap(find(conversation, "李明"));
        Activity home = next();
        // The teacher page URL must carry merchant_id=1 followed by &.
        assertTrue(home.getIntent().getStringExtra("URL").contains("view/IM/teacher.html") && home.getIntent().getStringExtra("URL").contains("merchant_id=1&"));
        BridgeWebView page = home.findViewById(R.id.bwv_content);
        // goTeaCou and talkBtn are played on the same web view; talkBtn must open a private
        // conversation with the parent_id it is given.
        page.dispatchFromPage("goTeaCou", "{\"teacher_id\":\"u_t1\"}", null);
        assertTrue(next().getIntent().getStringExtra("URL").contains("view/IM/teachingCourses.html?page_param={\"teacher_id\":\"u_t1\"}"));
        page.dispatchFromPage("talkBtn", "{\"parent_id\":\"u_t1\",\"name\":\"李明\"}", null);
        Activity talk = next();
        assertTrue(talk.getIntent().getData().toString().contains("conversation/private?targetId=u_t1"));
    }

    @Test
    public void aParentsNameInAGroupChatOpensTheStudentPagesAndAChat() throws Exception {
        Activity chat = groupChat("数学思维提升班家长群");
        // A second parent, p2, posts to grp1 with p1 as recipient; his name 刘强 is then tapped in
        // the chat.
        RongCloud.publish("p2", Conversation.ConversationType.GROUP, "grp1", Collections.singletonList("p1"), false,
                "RC:TxtMsg", "{\"content\":\"大家好，我是刘欣爸爸\"}");
        assertNotNull(waitFind(chat, "大家好，我是刘欣爸爸"));
        tap(chat, "刘强");
        Activity student = next();
        assertTrue(student.getIntent().getStringExtra("URL").contains("view/IM/studentParticulars.html?page_param={\"parent_id\":\"p2\"}"));
        // The student page URL must carry p2 as parent_id and merchant_id=1.
        assertTrue(student.getIntent().getStringExtra("URL").contains("merchant_id=1&"));
        BridgeWebView page = student.findViewById(R.id.bwv_content);
        page.dispatchFromPage("goSessionDet", "{\"student_id\":\"s2\"}", null);
        assertTrue(next().getIntent().getStringExtra("URL").contains("view/IM/sessionDetails.html?page_param={\"student_id\":\"s2\"}"));
        // talkBtn here opens a chat titled with the name it is given.
        page.dispatchFromPage("talkBtn", "{\"parent_id\":\"p2\",\"name\":\"刘强\"}", null);
        Activity talk = next();
        assertEquals("刘强", ((ToolbarWrapper) talk.findViewById(R.id.toolbar)).getCenterTitle().getText().toString());
    }

    @Test
    public void aPickedCourseArrivesInTheChatAsACard() throws Exception {
        Activity chat = privateChat("想了解别的课程可以问我");
        tap(chat, "课程");
        Intent pickIntent = started;
        Activity pick = next();
        pickIntent = started;
        assertTrue(((BridgeWebView) pick.findViewById(R.id.bwv_content)).getUrl().contains("view/IM/selectCourse.html"));
        ((BridgeWebView) pick.findViewById(R.id.bwv_content)).dispatchFromPage("goSendTalk", "{\"goods_id\":\"g1\"}", null);
        // Once handed back to the chat, the pick screen's result must put a card there showing
        // course name, teacher and price.
        shadowOf(chat).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        View card = waitFind(chat, "[小学数学思维提升班] 李明 · ¥1200.00");
        String body = StubServer.lastBody("Im/publishPrivate");
        // The card goes out through Im/publishPrivate to u_t1 and names g1.
        assertTrue(body, body.contains("\"to_user_id\":\"u_t1\"") && body.contains("g1"));
        tap(card);
        // Tapping the card opens a screen whose PARAMS extra carries goods_id g1.
        assertTrue(next().getIntent().getStringExtra("PARAMS").contains("\"goods_id\":\"g1\""));
    }

    @Test
    public void homeTemplate010ChatsWithTheChildsTeacher() throws Exception {
        // homeTemplate is static, so the finally block puts templet006 back and no other test runs
        // with templet010.
        AppSetup.homeTemplate = AppSetup.HomeTemplate.templet010;
        try {
            Activity main = Phone.signedInMain("13800000000");
            tap(main, "联系老师");
            tapInDialog("李明"); // the teachers of the child's courses
            Activity chat = next();
            assertTrue(chat.getIntent().getData().toString().contains("conversation/private?targetId=u_t1"));
            // The teacher list for the dialog must have been requested through
            // Goods/getGoodsTeacherList.
            assertTrue(StubServer.received().contains("Goods/getGoodsTeacherList"));
        } finally {
            AppSetup.homeTemplate = AppSetup.HomeTemplate.templet006;
        }
    }

    @Test
    public void onlyTheCreatorMayRemoveAnotherMember() throws Exception {
        // In grp1 this parent is not the creator: the dissolve row stays hidden, and removing 李明
        // only shows a toast and leaves the count at 3.
        Activity chat = groupChat("数学思维提升班家长群");
        tap(chat, "设置");
        Activity settings = next();
        TextView count = settings.findViewById(R.id.tv_member_count);
        assertTrue(Phone.waitFor(() -> "3".equals(count.getText().toString()), T));
        assertEquals(View.GONE, settings.findViewById(R.id.ll_dissolve).getVisibility());
        tap(settings, "李明");
        tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_remove_member));
        assertTrue(Phone.waitFor(() -> "只有群主可以移出群成员".equals(ShadowToast.getTextOfLatestToast()), T));
        assertEquals("3", count.getText().toString());
    }

    @Test
    public void theNextParentOnThePhoneSeesNoneOfTheFormerOnesGroups() throws Exception {
        Activity main = contacts("13800000000");
        tap(main, "我的群组");
        Activity groups = next();
        // She sees her group 王小明学习小组 before signing out.
        assertNotNull(waitFind(groups, "王小明学习小组"));
        back(groups);
        Activity his = signOutAndIn(main, "13900000000");
        tap(his.findViewById(R.id.main_tab_message));
        tap(his, "通讯录");
        // what the phone keeps shows before the server answers; his groups do not include hers
        tap(his, "我的群组");
        // Checked as soon as the screen opens, so the check covers what shows before the server
        // answers.
        assertNull(find(next().getWindow().getDecorView(), "王小明学习小组"));
    }

    // ---- the way there ----

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The main screen with the message tab's contacts showing. */
    private static Activity contacts(String phone) throws Exception {
        // Signs in with that phone number and opens the message tab's 通讯录.
        Activity main = Phone.signedInMain(phone);
        tap(main.findViewById(R.id.main_tab_message));
        tap(main, "通讯录");
        return main;
    }

    /** The chat with 李明, opened from the message he wrote. */
    private Activity privateChat(String message) throws Exception {
        // Always as parent p1 (13800000000), with the message coming from u_t1.
        Activity main = Phone.signedInMain("13800000000");
        teacherWrites("u_t1", "p1", message);
        tap(main.findViewById(R.id.main_tab_message));
        waitFind(main, "李明"); // the row is rebuilt once the sender's name has come
        tap(main, message);
        return next();
    }

    private Activity groupChat(String group) throws Exception {
        // Opens the named group from 我的群组 as parent 13800000000.
        tap(contacts("13800000000"), "我的群组");
        tap(next(), group);
        return next();
    }

    /** Signs out in the settings (退出登录) and in again as this parent on the login screen that opens: the main screen. */
    private static Activity signOutAndIn(Activity main, String phone) throws Exception {
        tap(main.findViewById(R.id.main_tab_mine));
        tap(main, "设置");
        Activity settings = Phone.next(3000);
        Phone.tap(settings, R.id.bt_exit);
        // The confirm button's text is taken from the string resource text_button_sure.
        tapInDialog(settings.getString(R.string.text_button_sure));
        Activity screen = Phone.signIn(Phone.next(3000), phone);
        // Sign-in may land on the city picker first; in that case the first city is picked to
        // reach the main screen.
        return screen instanceof ChangeCityActivity ? Phone.pickFirstCity(screen) : screen;
    }

    /** The phone's back key: the screen closes and no longer shows. */
    private static void back(Activity screen) {
        screen.onBackPressed();
        // After onBackPressed, onPause is run through the instrumentation, so the screen goes
        // through its pause step as it would on leaving the display.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(screen);
    }

    private static void teacherWrites(String teacher, String parent, String text) {
        // Publishes a private text from the teacher with the parent as sole recipient; the text is
        // put into the JSON as is, so it must hold no quote or backslash.
        RongCloud.publish(teacher, Conversation.ConversationType.PRIVATE, parent, Collections.singletonList(parent), false,
                "RC:TxtMsg", "{\"content\":\"" + text + "\"}");
    }

    private static void say(Activity chat, String text) {
        // The first EditText in the chat window is taken as the message input.
        EditText input = first(chat.getWindow().getDecorView(), EditText.class);
        input.setText(text);
        tap(chat, "发送");
    }

    /** The next screen the app started (an implicit intent resolved as the phone does), opened. */
    private Activity next() throws Exception {
        Intent[] intent = new Intent[1];
        // The intent is kept from inside the lambda because getNextStartedActivity removes it from
        // the queue.
        assertTrue("a screen opens", Phone.waitFor(() -> (intent[0] = shadowOf(app()).getNextStartedActivity()) != null, T));
        started = intent[0];
        // Explicit intents name their activity; implicit ones, such as the conversation URIs, are
        // resolved through the package manager.
        ComponentName screen = started.getComponent() != null ? started.getComponent() : started.resolveActivity(app().getPackageManager());
        // The class is loaded by name and opened with the same intent, so the new screen sees its
        // extras and data.
        return Phone.open(Class.forName(screen.getClassName()).asSubclass(Activity.class), started);
    }

    private static View waitFind(Activity screen, String text) {
        return Phone.waitFind(screen, text, T);
    }

    private static void tapInDialog(String text) {
        // Waits until the latest dialog holds a view with the text, then taps that view.
        assertTrue("a dialog shows " + text, Phone.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null, T));
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    private static void longPress(View view) {
        Phone.reach(view);
        // Climbs from the view to the row directly inside an AdapterView, then calls the
        // long-click listener with that row's position and id; an INVALID_POSITION fails the test.
        View v = view;
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int position = list.getPositionForView(v);
        assertFalse(position == AdapterView.INVALID_POSITION);
        list.getOnItemLongClickListener().onItemLongClick(list, v, position, list.getItemIdAtPosition(position));
    }
}
