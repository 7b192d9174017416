/*
 * Plays back a downloaded voice recording inside a small layout that shows a speaker image and a
 * duration label. setPath downloads the audio through FileDownloader and keeps the local file
 * path; until that succeeds, clicks and stopPlay do nothing. A click toggles playback through the
 * VoiceRecorder instance, running the speaker image's frame animation while audio plays and
 * rewinding it to its first frame on stop or completion. destory stops playback and cancels a
 * download still in flight.
 */
package com.renteto.parents.x.widget.record;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.common.utils.ToastUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.cache.MediaType;
import com.renteto.parents.x.utils.download.FileDownloader;
import com.luck.picture.lib.tools.DateUtils;

import okhttp3.Call;

public class RecordReaderVoiceView extends RelativeLayout {

    @Bind(R.id.playRecord)
    ImageView playRecord;
    @Bind(R.id.recordLength)
    TextView recordLength;
    /**
     * Handle of the download started by setPath, kept so destory can cancel it.
     */
    Call call;
    private AnimationDrawable voiceAnimation;
    private VoiceRecorder voiceManager;
    /**
     * Local path of the downloaded audio; stays null until the download succeeds, and both
     * playback methods check it first.
     */
    private String path;

    public RecordReaderVoiceView(Context context) {
        this(context, null);
    }

    public RecordReaderVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordReaderVoiceView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    public void setPath(String url, MediaType mediaType, final View loadingView, final Activity activity) {
        // Visibility changes are posted through runOnUiThread so they run on the main thread
        // whichever thread calls the listener; storing the path is what lets later clicks play.
        call = FileDownloader.getInstance().download(url, MediaType.TYPE_AUDIO, new FileDownloader.DownloadListener() {
            @Override
            public void onSuccess(String path) {
                RecordReaderVoiceView.this.path = path;
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(VISIBLE);
                    }
                });

            }

            @Override
            public void onFailure() {
                ToastUtils.show("录音下载失败");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadingView.setVisibility(GONE);
                    }
                });
            }
        });
    }

    public void setLength(String length) {
        // The string is a whole number of seconds, scaled to milliseconds for timeParse2ms, so
        // "75" becomes 75000 ms and shows "1m15s"; a null or non-numeric string makes Long.valueOf
        // throw NumberFormatException.
        recordLength.setText(timeParse2ms(Long.valueOf(length) * 1000));
    }

    private void initView() {
        voiceManager = VoiceRecorder.getInstance(getContext());
        LayoutInflater.from(getContext()).inflate(R.layout.record_reader_voice_view, this, true);
        // Binding has to follow the inflate call, because the generated binder finds playRecord
        // and recordLength among the inflated children.
        ButterKnife.bind(this);
        getRootView().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                playRecordSound();
            }
        });
    }

    /**
     * Stops playback only if the recorder reports it is playing, then drops the reference to it
     * and cancels any pending download.
     */
    public void destory() {
        if (voiceManager != null) {
            if (voiceManager.isPlaying()) {
                voiceManager.stopPlay();
            }
            voiceManager = null;
        }

        if (call != null) {
            call.cancel();
        }
    }

    public void stopPlay() {
        if (path != null) {
            if (voiceAnimation != null) {
                voiceAnimation.stop();
                voiceAnimation.selectDrawable(0);
            }
            if (voiceManager.isPlaying()) {
                voiceManager.stopPlay();
            }
        }
    }

    /**
     * Toggles playback: the animation is rewound in both branches; a tap while playing only stops,
     * otherwise stopPlay is still called, the animation starts, a listener that rewinds it on
     * completion is set, and the downloaded file plays.
     */
    private void playRecordSound() {
        if (path != null) {
            if (voiceAnimation != null) {
                voiceAnimation.stop();
                voiceAnimation.selectDrawable(0);
            }
            if (voiceManager.isPlaying()) {
                voiceManager.stopPlay();
            } else {
                voiceManager.stopPlay();
                // The background of playRecord must be an AnimationDrawable, or this cast throws
                // ClassCastException.
                voiceAnimation = (AnimationDrawable) playRecord.getBackground();
                voiceAnimation.start();
                voiceManager.setPlayListener(new VoiceRecorder.PlayListener() {

                    @Override
                    public void onPlayLength(long length, String lengthInSeconds) {

                    }

                    @Override
                    public void onPlayProgress(long position, String positionInSeconds) {

                    }

                    @Override
                    public void onPlayComplete() {
                        if (voiceAnimation != null) {
                            voiceAnimation.stop();
                            voiceAnimation.selectDrawable(0);
                        }
                    }
                });
                voiceManager.startPlay(path);
            }
        }
    }

    /**
     * 音频时长
     *
     * @return 格式化音频时长 1m2s
     */
    public static String timeParse2ms(long duration) {
        String time = null;
        // Durations over ten minutes use DateUtils.timeParseMinute with colons replaced by "m" and
        // "s" appended; shorter ones split into whole minutes and rounded seconds, e.g. 62500 ms
        // gives minute 1, remainder 2500, round(2.5)=3, so "1m3s", and 45000 ms gives "45s".
        if (duration > 10 * 60 * 1000) {
            time = DateUtils.timeParseMinute(duration).replace(":", "m") + "s";
        } else {
            long minute = duration / 60000;
            float seconds = (float) (duration % 60000);
            long second = Math.round(seconds / 1000);
            if (minute == 0) {
                time = second + "s";
            } else {
                time = minute + "m";
                time += second + "s";
            }
        }
        return time;
    }

}
