package com.zalnotra.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of one participant's video tile and whose video it is.
 */
public class VideoViewHolder {
    public String peerId;
    public int role;
    /** When the participant joined the room, in milliseconds. */
    public long joinTime;

    public RelativeLayout itemLayout;
    public RelativeLayout noPermissionLayout;
    public RelativeLayout videoLayout;
    public RelativeLayout shareScreenLayout;
    public RelativeLayout playVideoLayout;
    public LinearLayout nameBar;
    public ImageView videoIcon;
    public ImageView noAudioIcon;
    public RelativeLayout noMicLayout;
    public ImageView noMicIcon;
    public View cycleStatusView;
    public LinearLayout micLayout;
    public TextView micVolumeView;
    public ImageView cycleIcon;
}
