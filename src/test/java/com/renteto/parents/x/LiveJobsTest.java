package com.renteto.parents.x;

import static com.renteto.parents.x.Phone.find;
import static com.renteto.parents.x.Phone.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.gensee.entity.InitParam;
import com.gensee.fastsdk.GenseeLive;
import com.renteto.parents.x.ui.enter.activity.FiringActivity;
import com.renteto.parents.x.ui.homepage.activity.LiveStreamActivity;
import com.renteto.parents.x.ui.homepage.activity.LiveStreamTestActivity;
import com.renteto.parents.x.ui.homepage.activity.LookCoursePlanActivity;
import com.renteto.parents.x.ui.homepage.fragment.FinishLiveStreamFragment;
import com.renteto.parents.x.ui.homepage.fragment.OnLineLiveStreamFragment;
import com.talmeno.bean.ShareDoc;
import com.talmeno.common.ToolsPenType;
import com.talmeno.manage.WhiteBoradConfig;
import com.velmeren.room.RoomUser;
import com.velmeren.room.TKPlayBackManager;
import com.velmeren.room.TKRoomManager;
import com.zalnotra.toolcase.PenToolPopup;
import com.zalnotra.toolcase.ToolsPopupWindow;
import com.zalnotra.viewutils.AutoHideController;
import com.zalnotra.viewutils.CourseFilePopup;
import com.zalnotra.viewutils.MemberListPopup;
import com.zalnotra.viewutils.PlayBackControlBar;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import server.StubServer;

/** Jobs L1-L5, E2: live courses, the lesson plan, the Gensee and classroom rooms, the deep link. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    private final List<String> roomMessages = new ArrayList<>();
    private final List<RoomUser> roomUsers = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        Phone.backend();
        TKRoomManager.getInstance().addObserver(new TKRoomManager.RoomObserver() {
            @Override
            public void onRoomJoined() {
            }

            @Override
            public void onRoomMessage(boolean isDel, String msgId, String msgName, long ts, Object data, String fromId,
                                      String associatedMsgId, String associatedUserId, JSONObject properties) {
                roomMessages.add(msgName);
            }

            @Override
            public void onRoomUsers(List<RoomUser> users, int total) {
                roomUsers.addAll(users);
            }
        });
    }

    /** The launcher opened by an outside link, the user allowing the location request. */
    private static Activity openLink(String link) {
        Activity firing = Phone.open(FiringActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        String[] asked = shadowOf(firing).getLastRequestedPermission().requestedPermissions;
        firing.onRequestPermissionsResult(7, asked, new int[asked.length]);
        Phone.waitFor(() -> true, 200);
        return firing;
    }

    @Test
    public void linkWithLiveType2EntersTheClassroom() {
        Activity firing = openLink("parents://live?live_type=2&talk_domain=stand-in&talk_servername=cn&talk_userrole=2"
                + "&talk_serial=880001&talk_nickname=Ming&talk_password=1234");
        Map<String, Object> room = TKRoomManager.getInstance().getRoomProperties();
        assertEquals("880001", room.get("serial"));
        assertEquals("1234", room.get("password"));
        assertEquals("Ming", TKRoomManager.getInstance().getMySelf().nickName);
        assertEquals(2, TKRoomManager.getInstance().getMySelf().role);
        assertTrue(firing.isFinishing());
    }

    @Test
    public void linkWithoutLiveTypeOpensTheGenseeRoom() {
        openLink("parents://live?domain=gensee.stand-in&id=room-9&nickname=Ming&pwd=55&uid=1234567890");
        InitParam room = GenseeLive.lastStarted();
        assertEquals("gensee.stand-in", room.getDomain());
        assertEquals("room-9", room.getLiveId());
        assertEquals("55", room.getJoinPwd());
        assertEquals(1234567890L, room.getUserId());
    }

    @Test
    public void genseeFormOpensTheRoomItDescribes() throws Exception {
        Phone.backend();
        LiveStreamTestActivity form = Phone.open(LiveStreamTestActivity.class, new Intent());
        ((TextView) form.findViewById(R.id.gs_domin)).setText("gensee.stand-in");
        ((TextView) form.findViewById(R.id.gs_numble)).setText("77001");
        ((TextView) form.findViewById(R.id.gs_nickroom)).setText("Ming");
        form.findViewById(R.id.gs_bnt_room_join).performClick();
        assertEquals("77001", GenseeLive.lastStarted().getNumber());
        assertEquals("Ming", GenseeLive.lastStarted().getNickName());
    }

    @Test
    public void genseeFormWithoutNumberIsRefused() throws Exception {
        Phone.backend();
        LiveStreamTestActivity form = Phone.open(LiveStreamTestActivity.class, new Intent());
        InitParam before = GenseeLive.lastStarted();
        ((TextView) form.findViewById(R.id.gs_domin)).setText("gensee.stand-in");
        form.findViewById(R.id.gs_bnt_room_join).performClick();
        Phone.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 1000);
        assertEquals("域名和编号都不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, GenseeLive.lastStarted());
    }

    private static ShareDoc file(String id, String name, long uploaded) {
        ShareDoc doc = new ShareDoc();
        doc.fileid = id;
        doc.filename = name;
        doc.uploadtime = uploaded;
        return doc;
    }

    @Test
    public void classroomToolsPenCoursewareMembersAndPlaybackWorkInTheRoom() {
        openLink("parents://live?live_type=2&talk_domain=stand-in&talk_servername=cn&talk_userrole=2"
                + "&talk_serial=880001&talk_nickname=Ming&talk_password=1234");
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        View anchor = room.getWindow().getDecorView();

        ToolsPopupWindow tools = ToolsPopupWindow.getInstance();
        tools.init(room);
        tools.showAt(anchor);
        View board = tools.popupWindow.getContentView().findViewById(com.zalnotra.R.id.ll_tools_xiaobaiban);
        board.performClick();
        assertTrue(((CheckBox) tools.popupWindow.getContentView().findViewById(com.zalnotra.R.id.cb_tools_xiaobaiban)).isChecked());
        assertEquals("WhiteboardTool", roomMessages.get(roomMessages.size() - 1));
        assertFalse(tools.popupWindow.isShowing());

        final ToolsPenType[] pen = new ToolsPenType[1];
        PenToolPopup penTool = new PenToolPopup(room, true, true, 0xffffffff);
        penTool.setPenListener(new PenToolPopup.PenSelectListener() {
            public void onColorChanged(int color) {
            }

            public void onPenTypeChanged(ToolsPenType type) {
                pen[0] = type;
            }

            public void onWidthChanged(int width) {
            }
        });
        penTool.colorSelector.getRootView().findViewById(com.zalnotra.R.id.iv_frame_line).performClick();
        assertEquals(ToolsPenType.line, pen[0]);

        TKRoomManager.getInstance().getRoomUsers(new int[]{1, 2}, 0, 14, null, null);
        MemberListPopup members = new MemberListPopup(room, new ArrayList<>(roomUsers));
        members.show(anchor, anchor, 400, 600);
        assertTrue(members.isShowing());
        assertEquals("Ming", members.getAdapter().getItem(0).nickName);

        WhiteBoradConfig.getsInstance().setFiles(Arrays.asList(file("f1", "unit1.pdf", 1000), file("f2", "unit2.ppt", 2000)));
        CourseFilePopup courseware = new CourseFilePopup(room);
        courseware.show(anchor, anchor, 600, 400);
        assertEquals("unit2.ppt", courseware.getDocAdapter().getChild(0, 0).filename);
        courseware.getDocAdapter().getChildView(0, 0, false, null, null).performClick();
        assertEquals("ShowDocument", roomMessages.get(roomMessages.size() - 1));

        TKPlayBackManager.getInstance().startPlayback("video/live_l2.mp4");
        PlayBackControlBar bar = new PlayBackControlBar(room, anchor);
        bar.setHideController(new AutoHideController(room, null));
        bar.playBackIcon.performClick();
        assertFalse(TKPlayBackManager.getInstance().isPlaying());
    }

    /** The list of the live screen's page of this kind, once it holds a row. */
    private static RecyclerView liveList(Activity live, Class<?> page) {
        RecyclerView[] list = new RecyclerView[1];
        assertTrue(Phone.waitFor(() -> {
            for (Fragment f : ((FragmentActivity) live).getSupportFragmentManager().getFragments()) {
                if (page.isInstance(f) && f.getView() != null) list[0] = f.getView().findViewById(R.id.swipe_target);
            }
            return list[0] != null && list[0].findViewHolderForAdapterPosition(0) != null;
        }, 8000));
        return list[0];
    }

    private static Activity myLiveCourses() throws Exception {
        Activity live = ChildrenJobsTest.mineFunction(ChildrenJobsTest.signedInMain("13800000000"), "直播课");
        assertTrue(live instanceof LiveStreamActivity);
        return live;
    }

    @Test
    public void l1LiveCoursesOngoingAndFinishedAreListed() throws Exception {
        Activity live = myLiveCourses();
        RecyclerView ongoing = liveList(live, OnLineLiveStreamFragment.class);
        assertTrue(find(ongoing, "数学思维直播答疑") != null && find(ongoing, "进入教室") != null);
        ((ViewPager) live.findViewById(R.id.myChildWorkPager)).setCurrentItem(1);
        RecyclerView finished = liveList(live, FinishLiveStreamFragment.class);
        assertTrue(find(finished, "第一单元复习") != null);
        assertTrue(StubServer.lastBody("LiveGoods/myLiveGoodsList").contains("\"parent_id\":\"p1\""));
    }

    @Test
    public void l2EnteringTheClassroomHandsTheRoomToTheClassroom() throws Exception {
        RecyclerView ongoing = liveList(myLiveCourses(), OnLineLiveStreamFragment.class);
        tap(find(ongoing, "进入教室"));
        Map<String, Object> room = TKRoomManager.getInstance().getRoomProperties();
        assertEquals("880001", room.get("serial"));
        assertEquals("stand-in", room.get("servername"));
        assertEquals("1234", room.get("password"));
        assertEquals("王小明", TKRoomManager.getInstance().getMySelf().nickName);
    }

    @Test
    public void l3TheLessonPlanJoinsALessonOrPlaysItsRecording() throws Exception {
        RecyclerView ongoing = liveList(myLiveCourses(), OnLineLiveStreamFragment.class);
        tap(find(ongoing, "查看课表"));
        Activity plan = Phone.next(8000);
        assertTrue(plan instanceof LookCoursePlanActivity);
        assertTrue(ChildrenJobsTest.shows(plan, "第一单元复习"));
        assertTrue(StubServer.lastBody("LiveGoods/liveGoodsLessonList").contains("\"goods_id\":\"g1\""));
        tap(find(plan.getWindow().getDecorView(), "课程回放"));
        assertEquals("http://global.talk-cloud.net:8081/record/880002/l2.mp4", TKPlayBackManager.getInstance().getRecordPath());
        tap(find(plan.getWindow().getDecorView(), "进入教室"));
        assertEquals("880001", TKRoomManager.getInstance().getRoomProperties().get("serial"));
    }
}
