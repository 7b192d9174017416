// Stand-in for the classroom SDK (not served by any registry): its room screen, opened once a room or a playback was entered.
package com.zalnotra.ui.classroom;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeno.bean.ShareDoc;
import com.talmeno.common.ToolsPenType;
import com.talmeno.common.ToolsType;
import com.talmeno.common.VideoPaint;
import com.talmeno.manage.SharePadMgr;
import com.velmeren.room.RoomUser;
import com.velmeren.room.TKPlayBackManager;
import com.velmeren.room.TKRoomManager;
import com.zalnotra.R;
import com.zalnotra.common.PageRange;
import com.zalnotra.common.RoomState;
import com.zalnotra.toolcase.PenToolPopup;
import com.zalnotra.toolcase.ToolsPopupWindow;
import com.zalnotra.ui.MoviePlayerFragment;
import com.zalnotra.ui.ScreenShareFragment;
import com.zalnotra.ui.holder.VideoViewHolder;
import com.zalnotra.viewutils.AutoHideController;
import com.zalnotra.viewutils.CourseFilePopup;
import com.zalnotra.viewutils.MemberListPopup;
import com.zalnotra.viewutils.PlayBackControlBar;
import com.zalnotra.viewutils.VideoLayoutManager;
import com.zalnotra.viewutils.VideoViewHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The room: the whiteboard (drawn with the pen the pen popup sets, showing the document opened),
 * the users' video tiles, and a bar opening the tools, the pen, the courseware and the member
 * list. A media file played in the room shows in MoviePlayerFragment, a user's shared screen in
 * ScreenShareFragment. In playback mode the bar gives way to the playback controls, which show
 * the recording's length and, every second, where it stands.
 */
public class ClassroomActivity extends FragmentActivity implements TKRoomManager.RoomObserver, View.OnClickListener {
    public static final String PLAYBACK = "playback";

    private final ClassroomPageUi pageUi = new ClassroomPageUi();
    private final ArrayList<RoomUser> members = new ArrayList<>();
    private final ArrayList<VideoViewHolder> videos = new ArrayList<>();
    private View root;
    private VideoPaint whiteboard;
    private TextView documentName;
    private RelativeLayout videoArea;
    private PenToolPopup penTool;
    private CourseFilePopup courseFilePopup;
    private MemberListPopup memberListPopup;
    private PlayBackControlBar playBackBar;
    private AutoHideController hideController;
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            playBackBar.updateProgress(TKPlayBackManager.getInstance().getPosition());
            if (!isFinishing()) root.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tk_activity_classroom);
        root = findViewById(R.id.rel_classroom);
        whiteboard = findViewById(R.id.wb_paint);
        whiteboard.setPadMgr(SharePadMgr.getInstance());
        documentName = findViewById(R.id.tv_document_name);
        videoArea = findViewById(R.id.rel_video_area);
        pageUi.backgroundTipLayout = findViewById(R.id.re_background_tip);
        pageUi.backgroundTipText = findViewById(R.id.tv_background_tip);

        if (getIntent().getBooleanExtra(PLAYBACK, false)) {
            findViewById(R.id.ll_room_bar).setVisibility(View.GONE);
            videoArea.setVisibility(View.GONE);
            root.setOnClickListener(this);
            root.post(new Runnable() {
                @Override
                public void run() {
                    playBackBar = new PlayBackControlBar(ClassroomActivity.this, root);
                    hideController = new AutoHideController(ClassroomActivity.this, null);
                    playBackBar.setHideController(hideController);
                    playBackBar.setTimeRange(0, TKPlayBackManager.getInstance().getLength());
                    progress.run();
                }
            });
            return;
        }
        whiteboard.setToolsType(ToolsType.defaule);
        ToolsPopupWindow.getInstance().init(this);
        RoomUser me = TKRoomManager.getInstance().getMySelf();
        penTool = new PenToolPopup(this, true, me.role == 0, SharePadMgr.getInstance().penColor);
        penTool.setPenListener(new PenToolPopup.PenSelectListener() {
            @Override
            public void onColorChanged(int color) {
                SharePadMgr.getInstance().penColor = color;
            }

            @Override
            public void onPenTypeChanged(ToolsPenType type) {
                SharePadMgr.getInstance().penType = type;
            }

            @Override
            public void onWidthChanged(int width) {
                SharePadMgr.getInstance().penWidth = width;
            }
        });
        courseFilePopup = new CourseFilePopup(this);
        memberListPopup = new MemberListPopup(this, members);
        findViewById(R.id.tv_room_tools).setOnClickListener(this);
        findViewById(R.id.tv_room_pen).setOnClickListener(this);
        findViewById(R.id.tv_room_courseware).setOnClickListener(this);
        findViewById(R.id.tv_room_members).setOnClickListener(this);
        TKRoomManager.getInstance().addObserver(this);

        HashMap<String, Object> order = new HashMap<>();
        order.put("ts", "asc");
        order.put("role", "asc");
        TKRoomManager.getInstance().getRoomUsers(new int[]{1, 2}, PageRange.startIndex, PageRange.endIndex, null, order);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_room_tools) {
            ToolsPopupWindow.getInstance().showAt(v);
        } else if (id == R.id.tv_room_pen) {
            penTool.showAt(v, root.getWidth(), whiteboard);
        } else if (id == R.id.tv_room_courseware) {
            courseFilePopup.show(root, v, root.getWidth(), root.getHeight() / 2);
        } else if (id == R.id.tv_room_members) {
            memberListPopup.show(root, v, root.getWidth(), root.getHeight() / 2);
        } else if (id == R.id.rel_classroom && playBackBar != null) {
            hideController.show(playBackBar.playBackLayout);
        }
    }

    @Override
    public void onRoomJoined() {
    }

    /**
     * A page of the room's users: the member list and its count; and a video tile for everyone in
     * the room.
     */
    @Override
    public void onRoomUsers(List<RoomUser> users, int total) {
        members.clear();
        members.addAll(users);
        RoomState.memberList.clear();
        RoomState.memberList.addAll(users);
        memberListPopup.getAdapter().notifyDataSetChanged();
        memberListPopup.updateUserCount(total);

        videoArea.removeAllViews();
        videos.clear();
        for (RoomUser user : TKRoomManager.getInstance().getUsers()) {
            videos.add(videoTile(user));
        }
        videoArea.post(new Runnable() {
            @Override
            public void run() {
                VideoLayoutManager.getInstance().setup(videos, videoArea.getWidth(), videoArea.getHeight(), videos.size(), 4, 3);
            }
        });
    }

    private VideoViewHolder videoTile(RoomUser user) {
        View tile = LayoutInflater.from(this).inflate(R.layout.tk_item_video, videoArea, false);
        VideoViewHolder holder = new VideoViewHolder();
        holder.peerId = user.peerId;
        holder.role = user.role;
        holder.joinTime = user.joinTime;
        holder.itemLayout = (RelativeLayout) tile;
        holder.noPermissionLayout = tile.findViewById(R.id.rel_no_permission);
        holder.videoLayout = tile.findViewById(R.id.rel_video);
        holder.shareScreenLayout = tile.findViewById(R.id.rel_share_screen);
        holder.playVideoLayout = tile.findViewById(R.id.rel_play_video);
        holder.nameBar = tile.findViewById(R.id.lin_name_bar);
        holder.videoIcon = tile.findViewById(R.id.img_video_icon);
        holder.noAudioIcon = tile.findViewById(R.id.img_no_audio);
        holder.noMicLayout = tile.findViewById(R.id.rel_no_mic);
        holder.noMicIcon = tile.findViewById(R.id.img_no_mic);
        holder.cycleStatusView = tile.findViewById(R.id.v_cycle_status);
        holder.micLayout = tile.findViewById(R.id.lin_mic);
        holder.micVolumeView = tile.findViewById(R.id.tv_mic_volume);
        holder.cycleIcon = tile.findViewById(R.id.img_cycle);
        ((TextView) tile.findViewById(R.id.tv_video_name)).setText(user.nickName);
        videoArea.addView(tile);
        return holder;
    }

    /**
     * Documents opened from the courseware show on the whiteboard; a media file played shows over
     * it until the room deletes the message.
     */
    @Override
    public void onRoomMessage(boolean isDel, String msgId, String msgName, long ts, Object data, String fromId,
                              String associatedMsgId, String associatedUserId, JSONObject properties) {
        if ("ShowDocument".equals(msgName) && data instanceof ShareDoc) {
            documentName.setText(((ShareDoc) data).filename);
        } else if ("PlayMedia".equals(msgName)) {
            if (isDel) {
                hideShared(MoviePlayerFragment.getInstance());
            } else {
                showShared(MoviePlayerFragment.getInstance());
                MoviePlayerFragment.getInstance().playFile2(msgId);
            }
        }
    }

    /**
     * A user's shared screen shows over the whiteboard.
     */
    @Override
    public void onShareScreen(String peerId) {
        showShared(ScreenShareFragment.getInstance());
        ScreenShareFragment.getInstance().playScreen2(peerId);
    }

    private void showShared(Fragment fragment) {
        findViewById(R.id.fl_shared).setVisibility(View.VISIBLE);
        if (!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().replace(R.id.fl_shared, fragment).commitNow();
        }
    }

    private void hideShared(Fragment fragment) {
        if (fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        }
        findViewById(R.id.fl_shared).setVisibility(View.GONE);
    }

    /**
     * While the room is in the background, its page shows the tip the other participants get.
     */
    @Override
    protected void onStart() {
        super.onStart();
        VideoViewHelper.setBackgroundTip(this, pageUi, false, TKRoomManager.getInstance().getMySelf().role);
    }

    @Override
    protected void onStop() {
        VideoViewHelper.setBackgroundTip(this, pageUi, true, TKRoomManager.getInstance().getMySelf().role);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        TKRoomManager.getInstance().removeObserver(this);
        if (playBackBar != null) {
            playBackBar.dismissPopup();
        }
        if (penTool != null) {
            ToolsPopupWindow.getInstance().dismiss();
            ToolsPopupWindow.getInstance().release();
            penTool.dismiss();
            courseFilePopup.dismiss();
            memberListPopup.dismiss();
        }
        super.onDestroy();
    }
}
