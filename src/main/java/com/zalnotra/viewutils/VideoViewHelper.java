/*
 * Static helpers that toggle classroom video and background views. setVideoLayout shows a
 * fullscreen video container and starts playback only when several conditions hold, while the two
 * background methods show a role-specific text either in the page's tip layout or in a container's
 * overlay.
 */
package com.zalnotra.viewutils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talmeno.common.RoomControler;
import com.zalnotra.R;
import com.zalnotra.ui.classroom.ClassroomPageUi;
import com.velmeren.room.RoomUser;
import com.velmeren.room.TKRoomManager;

import org.tkwebrtc.RendererCommon;
import org.tkwebrtc.SurfaceViewRenderer;

public class VideoViewHelper {

    /**
     * Hides the renderer, both images and the container when tongbu is false, fullscreen video is
     * off in RoomControler, or there is no user with a non-empty peerId.
     */
    public static void setVideoLayout(RelativeLayout reContainer, RoomUser roomUser, boolean tongbu) {
        if (reContainer == null)
            return;
        SurfaceViewRenderer surfaceViewRenderer = reContainer.findViewById(R.id.fullscreen_sf_video);
        ImageView imgVideoBack = reContainer.findViewById(R.id.fullscreen_bg_video_back);
        ImageView imgHead = reContainer.findViewById(R.id.fullscreen_img_video_back);
        if (!tongbu || !RoomControler.isFullScreenVideo() || roomUser == null || roomUser.peerId.isEmpty()) {
            surfaceViewRenderer.setVisibility(View.INVISIBLE);
            imgHead.setVisibility(View.INVISIBLE);
            imgVideoBack.setVisibility(View.INVISIBLE);
            reContainer.setVisibility(View.GONE);
            return;
        }
        reContainer.setVisibility(View.VISIBLE);
        // Playback needs publishState 2 or 3 plus video that is present and not disabled; for
        // example publishState 1 or 4 takes the else branch and hides the container again.
        if (roomUser.publishState > 1 && roomUser.publishState < 4 && !roomUser.disablevideo && roomUser.hasVideo) {
            surfaceViewRenderer.setVisibility(View.VISIBLE);
            imgVideoBack.setVisibility(View.INVISIBLE);
            imgHead.setVisibility(View.INVISIBLE);
            TKRoomManager.getInstance().playVideo(roomUser.peerId, surfaceViewRenderer, RendererCommon.ScalingType.SCALE_ASPECT_BALANCED);
        } else {
            surfaceViewRenderer.setVisibility(View.INVISIBLE);
            imgHead.setVisibility(View.INVISIBLE);
            imgVideoBack.setVisibility(View.INVISIBLE);
            reContainer.setVisibility(View.GONE);
        }
    }


    /**
     * Role 0 and role 2 get different strings; any other role shows the layout with whatever text
     * it already had.
     */
    public static void setBackgroundTip(Context context, ClassroomPageUi classroomPageUi, boolean isVisible, int role) {
        if (isVisible) {
            classroomPageUi.backgroundTipLayout.setVisibility(View.VISIBLE);
            if (role == 0){
                classroomPageUi.backgroundTipText.setText(R.string.tea_background);
            }else if (role == 2){
                classroomPageUi.backgroundTipText.setText(R.string.stu_background);
            }
        } else {
            classroomPageUi.backgroundTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Applies the same role rule to a container's own overlay and label; a null container is
     * ignored.
     */
    public static void setBackgroundVisibility(RelativeLayout reContainer, boolean isVisible, int role) {
        if (reContainer == null)
            return;

        RelativeLayout reSufBg = reContainer.findViewById(R.id.re_suf_background);
        TextView tv_background = reContainer.findViewById(R.id.tv_inback);

        if (isVisible) {
            reSufBg.setVisibility(View.VISIBLE);
            if (role == 0){
                tv_background.setText(R.string.tea_background);
            }else if (role == 2){
                tv_background.setText(R.string.stu_background);
            }
        } else {
            reSufBg.setVisibility(View.GONE);
        }
    }
}
