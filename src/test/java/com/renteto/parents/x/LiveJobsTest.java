/*
 * Covers live lessons: deep links opened through FiringActivity, the Gensee join form, the list of
 * live courses in the mine tab, and the classroom room with its members, courseware, pen, tools
 * and playback. The backend is started before each test because a link can open the app directly.
 * openLink opens FiringActivity with a VIEW intent, drains the activities it started and grants
 * its permission request. room then waits for the classroom activity started after that. Gensee
 * joins are read back from GenseeLive.lastStarted. Touches are built by hand from MotionEvent
 * sequences, and drawing is checked through a ShadowCanvas.
 */
package com.renteto.parents.x;

import static com.renteto.parents.x.Phone.popup;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.gensee.entity.InitParam;
import com.gensee.fastsdk.GenseeLive;
import com.renteto.parents.x.ui.enter.activity.FiringActivity;
import com.renteto.parents.x.ui.homepage.activity.LiveStreamActivity;
import com.renteto.parents.x.ui.homepage.activity.LiveStreamTestActivity;
import com.renteto.parents.x.ui.homepage.activity.LookCoursePlanActivity;
import com.renteto.parents.x.ui.homepage.fragment.FinishLiveStreamFragment;
import com.renteto.parents.x.ui.homepage.fragment.OnLineLiveStreamFragment;
import com.zalnotra.ui.ColorSelectorView;
import com.zalnotra.ui.classroom.ClassroomActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowToast;

import server.StubServer;

/** Live courses, the lesson plan, the Gensee and classroom rooms, the deep link. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {

    @Before
    public void setUp() throws Exception {
        // the backend runs before a link opens the app
        Phone.backend();
    }

    /** The launcher opened by an outside link, the user allowing the location request. */
    private static Activity openLink(String link) {
        // The link is passed as the data of an ACTION_VIEW intent.
        Activity firing = Phone.open(FiringActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        // The permissions asked for are read back so the same list can be answered below.
        String[] asked = shadowOf(firing).getLastRequestedPermission().requestedPermissions;
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the launcher asked for before the user answered
        }
        // Request code 7 is answered with zeros, which grant each permission; room() looks only
        // for activities started after this answer.
        firing.onRequestPermissionsResult(7, asked, new int[asked.length]);
        return firing;
    }

    /** The classroom's room screen the app opened next. */
    private static Activity room() throws Exception {
        // Waits up to eight seconds for the next started activity and fails, naming it, unless it
        // is the classroom.
        Activity room = Phone.next(8000);
        assertTrue(String.valueOf(room), room instanceof ClassroomActivity);
        return room;
    }

    private static View waitFindIn(View root, String text) {
        // The one-slot array lets the lambda hand the found view out; the wait lasts five seconds
        // and fails with no plus the text.
        View[] hit = new View[1];
        assertTrue("no " + text, Phone.waitFor(() -> (hit[0] = Phone.find(root, text)) != null, 5000));
        return hit[0];
    }

    @Test
    public void linkWithLiveType2EntersTheClassroomWhereATeacherPlaysAMediaFile() throws Exception {
        // With live_type=2 the link leads to the classroom; the nickname from the link must show
        // there and FiringActivity must be finishing.
        Activity firing = openLink("parents://live?live_type=2&talk_domain=stand-in&talk_servername=cn&talk_userrole=0"
                + "&talk_serial=880001&talk_nickname=Ming&talk_password=1234");
        FragmentActivity room = (FragmentActivity) room();
        Phone.waitFind(room, "Ming", 5000);
        assertTrue(firing.isFinishing());

        Phone.tap(room, "课件");
        // popup gives the content of the popup the tap opened; the three taps walk down to the
        // lesson's media file.
        View courseware = popup();
        Phone.tap(waitFindIn(courseware, "媒体库"));
        Phone.tap(waitFindIn(courseware, "本课文件（1）"));
        Phone.tap(waitFindIn(courseware, "思维导入.mp4"));
        // Picking the mp4 puts a movie player fragment into the shared area, and its surface view
        // is shown.
        assertTrue(Phone.waitFor(() -> room.getSupportFragmentManager().findFragmentById(com.zalnotra.R.id.fl_shared)
                instanceof com.zalnotra.ui.MoviePlayerFragment, 5000));
        assertTrue(room.findViewById(com.zalnotra.R.id.suf_mp4).isShown());
    }

    @Test
    public void linkToALessonWhoseTeacherSharesAScreenShowsTheScreen() throws Exception {
        openLink("parents://live?live_type=2&talk_domain=stand-in&talk_servername=cn&talk_userrole=2"
                + "&talk_serial=880002&talk_nickname=Ming&talk_password=1234");
        FragmentActivity room = (FragmentActivity) room();
        Phone.waitFind(room, "李明", 5000);
        // With this link the shared area holds the screen-share fragment as soon as the teacher's
        // name shows.
        assertTrue(room.getSupportFragmentManager().findFragmentById(com.zalnotra.R.id.fl_shared) instanceof com.zalnotra.ui.ScreenShareFragment);
        assertTrue(room.findViewById(com.zalnotra.R.id.suf_mp4).isShown());
    }

    @Test
    public void linkWithoutLiveTypeOpensTheGenseeRoom() {
        // Without live_type the parameters go to Gensee: domain, id, pwd and uid become the init
        // param's domain, live id, join password and numeric user id.
        openLink("parents://live?domain=gensee.stand-in&id=room-9&nickname=Ming&pwd=55&uid=1234567890");
        InitParam room = GenseeLive.lastStarted();
        assertEquals("gensee.stand-in", room.getDomain());
        assertEquals("room-9", room.getLiveId());
        assertEquals("55", room.getJoinPwd());
        assertEquals(1234567890L, room.getUserId());
    }

    @Test
    public void genseeFormOpensTheRoomItDescribes() throws Exception {
        LiveStreamTestActivity form = Phone.open(LiveStreamTestActivity.class, new Intent());
        ((TextView) form.findViewById(R.id.gs_domin)).setText("gensee.stand-in");
        ((TextView) form.findViewById(R.id.gs_numble)).setText("77001");
        ((TextView) form.findViewById(R.id.gs_nickroom)).setText("Ming");
        // The join button builds an InitParam from the domain, number and nickname fields.
        Phone.tap(form, R.id.gs_bnt_room_join);
        assertEquals("77001", GenseeLive.lastStarted().getNumber());
        assertEquals("Ming", GenseeLive.lastStarted().getNickName());
    }

    @Test
    public void genseeFormWithoutNumberIsRefused() throws Exception {
        LiveStreamTestActivity form = Phone.open(LiveStreamTestActivity.class, new Intent());
        // The last started room is kept, so the refusal can be proven by showing that nothing new
        // was started.
        InitParam before = GenseeLive.lastStarted();
        ((TextView) form.findViewById(R.id.gs_domin)).setText("gensee.stand-in");
        Phone.tap(form, R.id.gs_bnt_room_join);
        // The wait's result is not asserted; the equality below fails anyway if no toast came.
        Phone.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 1000);
        assertEquals("域名和编号都不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, GenseeLive.lastStarted());
    }

    /** The list of the live screen's page of this kind, once it holds a row. */
    private static RecyclerView liveList(Activity live, Class<?> page) {
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(Phone.waitFor(() -> {
            for (Fragment f : ((FragmentActivity) live).getSupportFragmentManager().getFragments()) {
                // Only a shown page of the given kind counts, so the list found belongs to the tab
                // on screen.
                if (page.isInstance(f) && f.getView() != null && f.getView().isShown()) list[0] = f.getView().findViewById(R.id.swipe_target);
            }
            // The list is returned only once its first row holder exists, polled for up to eight
            // seconds.
            return list[0] != null && list[0].findViewHolderForAdapterPosition(0) != null;
        }, 8000));
        return list[0];
    }

    /** Signs in, and in the mine tab taps 直播课. */
    private static Activity myLiveCourses() throws Exception {
        Activity main = Phone.signedInMain("13800000000");
        Phone.tap(main, R.id.main_tab_mine);
        Phone.tap(main, "直播课");
        Activity live = Phone.next(8000);
        assertTrue(live instanceof LiveStreamActivity);
        return live;
    }

    @Test
    public void liveCoursesOngoingAndFinishedAreListed() throws Exception {
        Activity live = myLiveCourses();
        RecyclerView ongoing = liveList(live, OnLineLiveStreamFragment.class);
        assertNotNull(Phone.find(ongoing, "数学思维直播答疑"));
        assertNotNull(Phone.find(ongoing, "进入教室"));
        // Switching to 结束直播 shows the finished page with its own list.
        Phone.tap(live, "结束直播");
        RecyclerView finished = liveList(live, FinishLiveStreamFragment.class);
        assertNotNull(Phone.find(finished, "第一单元复习"));
        // The list request carries the signed-in parent's id.
        assertTrue(StubServer.lastBody("LiveGoods/myLiveGoodsList").contains("\"parent_id\":\"p1\""));
    }

    /** A finger drawing a stroke across the view. */
    private static void stroke(View view, float fromX, float toX, float y) {
        long t = SystemClock.uptimeMillis();
        // Three events share one down time: down at fromX, a move halfway 50 ms later, up at toX
        // after 100 ms, all at height y; from 20 to 120 the move is at 70.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
    }

    @Test
    public void enteringTheClassroomOpensTheRoomWithItsToolsPenCoursewareAndMembers() throws Exception {
        RecyclerView ongoing = liveList(myLiveCourses(), OnLineLiveStreamFragment.class);
        // 进入教室 on the ongoing row opens the classroom.
        Phone.tap(Phone.find(ongoing, "进入教室"));
        FragmentActivity room = (FragmentActivity) room();
        Phone.waitFind(room, "王小明", 5000);

        // the lesson's teacher and classmate are in the room, a video each
        Phone.waitFind(room, "李明", 5000);
        Phone.waitFind(room, "刘欣", 5000);

        // the member list counts the room's students
        Phone.tap(room, "成员");
        View members = popup();
        // The title counts two members, matching the two students checked next.
        waitFindIn(members, "成员列表（2）");
        waitFindIn(members, "王小明");
        waitFindIn(members, "刘欣");
        Phone.tap(members.findViewById(com.zalnotra.R.id.iv_popup_close));

        // the courseware lists the room's documents; the one opened shows on the whiteboard
        Phone.tap(room, "课件");
        View courseware = popup();
        Phone.tap(waitFindIn(courseware, "本课文件（2）"));
        waitFindIn(courseware, "数学思维讲义.pdf");
        // This lesson lists two documents and no mp4.
        assertNull(Phone.find(courseware, "思维导入.mp4"));
        // the first tap on 类型 sorts them by type: the newer .ppt listed first goes below the .pdf
        Phone.tap(Phone.find(courseware, "类型"));
        // The first text view named like a pdf or ppt file must be the pdf once the tap on 类型 has
        // sorted the list.
        assertTrue(Phone.waitFor(() -> "数学思维讲义.pdf".equals(((TextView) Phone.find(courseware, v -> v instanceof TextView
                && String.valueOf(((TextView) v).getText()).matches(".+\\.(pdf|ppt)"))).getText().toString()), 5000));
        Phone.tap(waitFindIn(courseware, "课堂练习.ppt"));
        // The opened document's name shows in the room.
        Phone.waitFind(room, "课堂练习.ppt", 5000);

        // a pen colour chosen is the colour the whiteboard draws with
        Phone.tap(room, "画笔");
        ColorSelectorView colours = Phone.first(popup(), ColorSelectorView.class);
        Phone.reach(colours);
        // The colour bar is split into eight equal cells, and the tap at 4.5 cells lands in the
        // middle of the fifth; with a width of 400 a cell is 50 and the tap is at x 225, between
        // 200 and 250.
        float cell = colours.getWidth() / 8f;
        long t = SystemClock.uptimeMillis();
        colours.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, cell * 4.5f, colours.getHeight() / 2f, 0));
        colours.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, cell * 4.5f, colours.getHeight() / 2f, 0));
        View whiteboard = room.findViewById(com.zalnotra.R.id.wb_paint);
        // One horizontal stroke from x 20 to 120 at height 40.
        stroke(whiteboard, 20, 120, 40);
        Canvas canvas = new Canvas();
        whiteboard.draw(canvas);
        // Drawing the whiteboard into a fresh canvas records its paths: one stroke gives one path,
        // painted in the blue chosen above.
        ShadowCanvas drawn = Shadow.extract(canvas);
        assertEquals(1, drawn.getPathPaintHistoryCount());
        assertEquals(Color.BLUE, drawn.getDrawnPathPaint(0).getColor());

        // a tool picked is started and stays checked
        Phone.tap(room, "工具");
        // The tool popup is opened twice, once to pick 小白板 and again to read its row's checkbox,
        // which stays ticked and is disabled.
        Phone.tap(waitFindIn(popup(), "小白板"));
        Phone.tap(room, "工具");
        CheckBox whiteboardTool = Phone.first((View) waitFindIn(popup(), "小白板").getParent(), CheckBox.class);
        assertTrue(whiteboardTool.isChecked());
        assertFalse(whiteboardTool.isEnabled());
    }

    @Test
    public void theLessonPlanPlaysARecordingAndJoinsALesson() throws Exception {
        RecyclerView ongoing = liveList(myLiveCourses(), OnLineLiveStreamFragment.class);
        Phone.tap(Phone.find(ongoing, "查看课表"));
        Activity plan = Phone.next(8000);
        assertTrue(plan instanceof LookCoursePlanActivity);
        Phone.waitFind(plan, "第一单元复习", 5000);
        // The lesson list request carries the goods id of the course opened.
        assertTrue(StubServer.lastBody("LiveGoods/liveGoodsLessonList").contains("\"goods_id\":\"g1\""));

        // Playback also opens a classroom room, but one without a 课件 entry.
        Phone.tap(plan, "课程回放");
        Activity playback = room();
        // Waits until the popup holds an image and the play button.
        assertTrue(Phone.waitFor(() -> Phone.first(popup(), ImageView.class) != null
                && popup().findViewById(com.zalnotra.R.id.img_play_back) != null, 5000));
        ImageView playPause = popup().findViewById(com.zalnotra.R.id.img_play_back);
        assertNull(Phone.find(playback, "课件"));
        // Each tap flips the button's drawable, first to play and then back to pause.
        Phone.tap(playPause);
        assertEquals(com.zalnotra.R.drawable.tk_btn_play_normal, shadowOf(playPause.getDrawable()).getCreatedFromResId());
        Phone.tap(playPause);
        assertEquals(com.zalnotra.R.drawable.tk_btn_pause_normal, shadowOf(playPause.getDrawable()).getCreatedFromResId());

        // the bar shows the recording's length; a drag to its middle moves the playback there
        TextView time = popup().findViewById(com.zalnotra.R.id.txt_play_back_time);
        assertTrue(Phone.waitFor(() -> Phone.text(time).endsWith("/1:00:00"), 3000));
        View seek = popup().findViewById(com.zalnotra.R.id.sek_play_back);
        Phone.reach(seek);
        // The drag runs from the start of the track, just inside the left padding, to its middle;
        // with a width of 300 and paddings of 20 each, the track is 260 and the drag ends at 20 +
        // 130 = 150. Half of 1:00:00 is 30:00, hence the check for a time starting with 30:0.
        stroke(seek, seek.getPaddingLeft(), seek.getPaddingLeft() + (seek.getWidth() - seek.getPaddingLeft() - seek.getPaddingRight()) / 2f, seek.getHeight() / 2f);
        assertTrue(Phone.waitFor(() -> Phone.text(time).startsWith("30:0"), 3000));
        // The playback room is closed so the plan screen can be used again.
        playback.finish();

        Phone.tap(plan, "进入教室");
        // Entering from the plan opens a classroom that shows the same name as entering from the
        // list.
        Phone.waitFind(room(), "王小明", 5000);
    }
}
