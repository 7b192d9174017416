/*
 * Builds a popup bar for playback with a play/pause button, a seek bar read as 0 to 100, and an
 * elapsed/total time label, and drives TKPlayBackManager from it. The constructor inflates the
 * layout and prepares the PopupWindow. setHideController must come before any touch, because every
 * listener calls the AutoHideController, and it also shows the popup. setTimeRange sets startTime
 * and endTime, which are used to convert between timestamps and percentages. Play state changes
 * are reported to the listener and to WhiteBoradConfig.
 */
package com.zalnotra.viewutils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.talmeno.manage.WhiteBoradConfig;
import com.talmeno.tools.ScreenScale;
import com.zalnotra.R;
import com.zalnotra.tools.CommonUtils;
import com.velmeren.room.TKPlayBackManager;

import skin.support.annotation.Skinable;

/**
 * 回放控制条：提供播放/暂停、拖动进度、回到开始、同步最新状态的浮动操作栏。
 */
@Skinable
public class PlayBackControlBar {

    public LinearLayout playBackLayout; // 整个浮层容器（包含控件）
    private PopupWindow popupWindow;
    public ImageView  playBackIcon; // 播放/暂停按钮
    public SeekBar seekBar; // 进度条
    public TextView timeText; // 回放时间显示（已播/总时长）
    private PlayStateListener stateListener; // 播放/暂停状态回调
    public View rootView;

    /* 已记录的播放进度百分比 */
    private double progressRatio = 0.0;
    //当前时间
    private long currentTime;
    //是否在播放
    private boolean playing = true;
    //回放开始时间
    public long startTime;
    //回放结束时间
    public long endTime;
    private long pendingSeek; // 待处理的 seek，等待时间范围更新后再执行
    /**
     * Set by onPlaybackFinished so that the next play press seeks to startTime first. It is
     * cleared by that press or by a seek-bar drag.
     */
    private boolean needSeek = false;
    private Activity activity;
    View anchorView;
    //进度条显示隐藏
    private AutoHideController hideController;
    /**
     * Holds the negative popup height and is passed as the y offset in showPopup.
     */
    int popupYOffset;

    public PlayBackControlBar(Activity activity, View anchorView) {


        this.activity = activity;
        this.anchorView = anchorView;
        initView();
    }


    public void initView() {
        rootView = LayoutInflater.from(activity).inflate(R.layout.tk_layout_play_back_seek, null);
        playBackLayout = rootView.findViewById(R.id.rel_play_back);
        playBackIcon = playBackLayout.findViewById(R.id.img_play_back);
        seekBar = playBackLayout.findViewById(R.id.sek_play_back);
        timeText = playBackLayout.findViewById(R.id.txt_play_back_time);
        bindListeners();
        if (popupWindow == null) {
            // The popup is created only once: the screen width less 80, by 110 pixels high.
            popupWindow = new PopupWindow(ScreenScale.getScreenWidth()-80,110);
        }

        popupWindow.setContentView(rootView);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(false);
        popupWindow.setTouchable(true);
        int[] pos = new int[2];
        anchorView.getLocationOnScreen(pos);
        // getHeight returns the 110 given to the constructor, so the offset is -110.
        popupYOffset = -popupWindow.getHeight();
    }

    public interface PlayStateListener {
        void onPlayStateChanged(boolean isPlaying);
    }

    public void resetPendingSeek() {
        // Throws if setHideController has not been called yet. The saved currentTime is replayed
        // by the next setTimeRange unless it is 0.
        hideController.hideNow();
        pendingSeek = currentTime;
    }

    private void bindListeners() {
        // 浮层上任意点击都刷新自动隐藏计时
        playBackLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideController.show(playBackLayout);
                // Returning true makes the bar layout consume the touch.
                return true;
            }
        });

        // 进度条拖动：在拖动过程中暂时记录百分比，停止拖动后进行 seek
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            int progress = 0;
            boolean startTracking = false;

            @Override
            public void onProgressChanged(SeekBar seekBar, int pos, boolean fromUser) {
                if (fromUser) {
                    // Only user drags are recorded, so the setProgress calls from updateProgress
                    // never change the seek target.
                    progress = pos;
                    startTracking = fromUser;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // 拖动开始：刷新控制器自动隐藏计时
                hideController.show(playBackLayout);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // 拖动结束：刷新控制器自动隐藏计时
                hideController.show(playBackLayout);
                // If the bar was tapped without moving, progress keeps the last dragged value, 0
                // at first. For example, progress 40 with a range of 1000..11000 seeks to 0.4 *
                // 10000 + 1000 = 5000.
                progressRatio = progress / 100.;
                // 计算 seek 目标时间：将百分比应用到总时长
                long target = (long) ((double) progress / 100 * (endTime - startTime) + startTime);
                // 切换为暂停图标，执行 seek 后继续播放
                playBackIcon.setImageResource(R.drawable.tk_btn_pause_normal);
                TKPlayBackManager.getInstance().seekPlayback(target);
                TKPlayBackManager.getInstance().resumePlayBack();
                // A drag always leaves playback running and cancels any pending restart from
                // startTime.
                playing = true;
                needSeek = false;
                if (stateListener != null) {
                    stateListener.onPlayStateChanged(playing);
                }
                WhiteBoradConfig.getsInstance().playbackPlayAndPauseController(playing);
            }
        });

        // 播放/暂停按钮：切换播放、并处理回放结束后的重播逻辑
        playBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches restart the auto-hide timer before changing playback, so the bar
                // stays up while in use.
                if (playing) {
                    // 当前播放 -> 暂停
                    hideController.show(playBackLayout);
                    TKPlayBackManager.getInstance().pausePlayback();
                    playBackIcon.setImageResource(R.drawable.tk_btn_play_normal);
                } else {
                    // 当前暂停 -> 播放
                    hideController.show(playBackLayout);
                    if (needSeek) {
                        // 如果已到结尾并等待重启，则从起始时间播放
                        TKPlayBackManager.getInstance().seekPlayback(startTime);
                        TKPlayBackManager.getInstance().resumePlayBack();
                        currentTime = startTime;
                        playBackIcon.setImageResource(R.drawable.tk_btn_pause_normal);
                        needSeek = false;
                    } else {
                        TKPlayBackManager.getInstance().resumePlayBack();
                        playBackIcon.setImageResource(R.drawable.tk_btn_pause_normal);
                    }
                }
                // 切换播放状态
                playing = !playing;
                if (stateListener != null) {
                    stateListener.onPlayStateChanged(playing);
                }
                WhiteBoradConfig.getsInstance().playbackPlayAndPauseController(playing);
            }
        });

    }

    public void setHideController(AutoHideController hideController) {
        this.hideController = hideController;
        // Slides the bar into view and starts its three-second hide timer before showing the
        // popup.
        this.hideController.show(playBackLayout);
        showPopup();
    }

    /**
     * 回放结束后重置按钮与进度条，标记需要从开头重新播放。
     */
    public void onPlaybackFinished() {
        // Clearing the ratio lets the next updateProgress start from 0 without being pushed
        // forward to the old position.
        progressRatio = 0.0;
        playBackIcon.setImageResource(R.drawable.tk_btn_play_normal);
        seekBar.setProgress(0);
        playing = false;
        needSeek = true;
    }

    /**
     * 设置可用的时间范围，并在有 pending seek 时执行首次 seek。
     */
    public void setTimeRange(long startTimestamp, long endTimestamp) {
        this.startTime = startTimestamp;
        this.endTime = endTimestamp;
        // A pendingSeek of 0 means none is waiting, so a saved time of exactly 0 is never
        // replayed.
        if (pendingSeek != 0) {
            TKPlayBackManager.getInstance().seekPlayback(pendingSeek);
            TKPlayBackManager.getInstance().resumePlayBack();
            pendingSeek = 0;
        }
    }

    /**
     * 更新当前播放时间并刷新进度条与时间文本。
     */
    public void updateProgress(long timestamp) {
        currentTime = timestamp;
        // startTime and endTime must already be set and must differ for this ratio to be
        // meaningful.
        double percent = (double) (currentTime - startTime) / (endTime - startTime);
        // 避免进度回退：若计算百分比小于之前记录的百分比，则把记录强制至之前值并执行 seek
        if (percent < progressRatio) {
            percent = progressRatio;
            long seekTo = (long) (progressRatio * (endTime - startTime) + startTime);
            TKPlayBackManager.getInstance().seekPlayback(seekTo);
        } else {
            progressRatio = percent;
        }
        // Scales to the 0 to 100 range that the seek listener assumes when it divides progress by
        // 100.
        seekBar.setProgress((int) (percent * 100));
        String current = CommonUtils.formatTime(currentTime - startTime);
        String total = CommonUtils.formatTime(endTime - startTime);
        timeText.setText(current + "/" + total);
    }

    /**
     * 重置已记录的进度百分比。
     */
    public void resetProgressRatio() {
        progressRatio = 0.0;
    }

    public void showPopup() {
        if (activity!=null && !activity.isFinishing()) {
            // Nothing is shown once the activity is finishing or its fragment manager is
            // destroyed.
            if (popupWindow!= null && !activity.getFragmentManager().isDestroyed()) {
                popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, popupYOffset);
            }
        }
    }

    public void dismissPopup() {
        if (activity!=null) {
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
        }
    }

    /**
     * 注册播放状态切换回调。
     */
    public void setStateListener(PlayStateListener listener) {
        this.stateListener = listener;
    }

}
