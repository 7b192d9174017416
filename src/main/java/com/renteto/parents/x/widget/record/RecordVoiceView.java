/*
 * Records a voice note and lets the user replay or delete it, switching between three panels:
 * startRecord when idle, recording while capturing, and recordStopView once done. A tap on the
 * start panel calls startRecord, which wires the pause and stop buttons to the VoiceRecorder and
 * registers a listener; that listener updates the timer, stops at maxLength, and on finish shows
 * the done panel, keeps the file path and forwards the result to an optional RecordVoiceListener.
 * Delete removes that file and returns to the idle panel, and playback runs a frame animation on
 * the play image.
 */
package com.renteto.parents.x.widget.record;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renteto.parents.x.R;
import com.luck.picture.lib.tools.DateUtils;

import java.io.File;

/**
 * 录音
 */

public class RecordVoiceView extends RelativeLayout implements View.OnClickListener {


    private Context mContext;
    private LinearLayout startRecord;
    private RelativeLayout recording;
    private LinearLayout recordStopView;
    private ImageView stopRecord;
    private ImageView pauseRecord;
    private ImageView deleteRecord;
    private ImageView playRecord;
    private TextView recordLength;
    private TextView recordHintTv;

    private RelativeLayout playRelative;

    private AnimationDrawable voiceAnimation;
    private VoiceRecorder voiceManager;
    /**
     * Limit compared with the length the recorder reports in onRecordProgress; 180 unless the
     * styled attribute sets another value.
     */
    private long maxLength = 3 * 60;
    /**
     * Path of the last finished recording, set in onRecordFinished and used by the delete button.
     */
    private String recordPath;
    private RecordVoiceListener recordVoiceListener;

    public RecordVoiceView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public RecordVoiceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.mContext = context;
        init();
    }

    public RecordVoiceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        // Reads the first attribute of the recordVoiceView styleable as the limit, defaulting to
        // 180, and recycles the array as TypedArray requires.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.recordVoiceView);
        maxLength = typedArray.getInteger(0, 3 * 60);
        typedArray.recycle();

        init();
        // The layout is inflated and the child views found only in this constructor, so the panel
        // methods need an instance built through it; the two-argument constructor delegates here.
        inflate(context, R.layout.record_voice_view, this);
        startRecord = (LinearLayout) findViewById(R.id.startRecord);
        recording = (RelativeLayout) findViewById(R.id.recording);
        recordStopView = (LinearLayout) findViewById(R.id.recordStopView);
        stopRecord = (ImageView) findViewById(R.id.stopRecord);
        pauseRecord = (ImageView) findViewById(R.id.pauseRecord);
        deleteRecord = (ImageView) findViewById(R.id.deleteRecord);
        playRecord = (ImageView) findViewById(R.id.playRecord);
        recordLength = (TextView) findViewById(R.id.recordLength);
        recordHintTv = (TextView) findViewById(R.id.recordHintTv);
        playRelative = (RelativeLayout) findViewById(R.id.playRelative);
        startRecord.setOnClickListener(this);
        deleteRecord.setOnClickListener(this);
    }

    private void init() {
        voiceManager = VoiceRecorder.getInstance(mContext);
        // Registers this view as its own click listener; onClick acts only on the start and delete
        // ids.
        setOnClickListener(this);
    }

    /**
     * Shows the done panel with the given length text, which is used as passed.
     */
    public void completeRecord(String lengthInSeconds) {
        startRecord.setVisibility(GONE);
        recording.setVisibility(GONE);
        recordStopView.setVisibility(VISIBLE);
        recordLength.setText(lengthInSeconds);
    }
    public void setLength(String length){
        recordLength.setText(timeParse2ms(Long.valueOf(length) * 1000));
    }

    /**
     * Shows the idle panel again; called on cancel and after a delete.
     */
    public void prepareRecord() {
        startRecord.setVisibility(VISIBLE);
        recording.setVisibility(GONE);
        recordStopView.setVisibility(GONE);
    }

    public void stopVoiceRecord() {
        if (voiceManager != null) {
            voiceManager.stopRecord();
        }
    }

    /**
     * The pause and stop click listeners are set again on every call, replacing those from an
     * earlier start.
     */
    public void startRecord() {
        startRecord.setVisibility(GONE);
        recording.setVisibility(VISIBLE);
        recordStopView.setVisibility(GONE);

        // Resets the timer text, which onRecordProgress then keeps updating.
        recordHintTv.setText("00:00");
        pauseRecord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voiceManager != null) {
                    voiceManager.pauseRecord();
                }
            }
        });

        stopRecord.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (voiceManager != null) {
                    voiceManager.stopRecord();
                }
            }
        });

        voiceManager.setRecordListener(new VoiceRecorder.RecordListener() {
            @Override
            public void onRecordCancelled() {
                prepareRecord();
            }

            @Override
            public void onRecordProgress(long length, String lengthInSeconds) {
                // Below the limit the timer text is refreshed; from the limit on the recorder is
                // stopped instead, e.g. with the default 180 a report of 180 stops it.
                if (length < maxLength) {
                    recordHintTv.setText(lengthInSeconds);
                } else {
                    if (voiceManager != null) {
                        voiceManager.stopRecord();
                    }
                }
            }

            @Override
            public void onRecordFinished(long length, String lengthInSeconds, final String recordPath) {
                completeRecord(lengthInSeconds);
                RecordVoiceView.this.recordPath = recordPath;
                // The play panel plays this recording's path, captured by the click listener; the
                // outer listener below is called only when one has been set.
                playRelative.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playRecordSound(recordPath);
                    }
                });
                if (recordVoiceListener != null) {
                    recordVoiceListener.onRecordFinished(length, lengthInSeconds, recordPath);
                }
            }

            @Override
            public void onRecordPaused(String savePath) {
                // The pause button icon shows replay_record while paused and pause_record again
                // after resuming.
                pauseRecord.setImageResource(R.mipmap.replay_record);
            }

            @Override
            public void onRecordResumed(boolean autoStop) {
                pauseRecord.setImageResource(R.mipmap.pause_record);
            }

            @Override
            public void onVolumeChanged(int volume) {

            }
        });


        // Recording goes under the external storage directory; the final file path comes back
        // through onRecordFinished.
        voiceManager.startRecord(Environment.getExternalStorageDirectory().getPath() + "/XiaoHeRecord" + "/audio");

    }

    /**
     * 音频时长
     *
     * @return 格式化音频时长 1m2s
     */
    public static String timeParse2ms(long duration) {
        String time = null;
        // Same formatting as in RecordReaderVoiceView: exactly 600000 ms is not over the
        // ten-minute bound, so it takes the else branch with minute 10 and second 0, giving
        // "10m0s".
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.startRecord:
                startRecord();
                break;
            case R.id.deleteRecord:
                // Deletes the last finished recording if its file is still on disk, then resets to
                // the idle panel whether or not a file was removed.
                if (new File(recordPath).exists()) {
                    new File(recordPath).delete();
                }
                prepareRecord();
                break;
            default:
                break;
        }
    }

    public boolean isRecoreing() {
        return voiceManager.isRecording();
    }

    /**
     * Rewinds the play animation to its first frame and stops the recorder only if it reports
     * playing, so it leaves the recorder alone when nothing plays.
     */
    public void stopPlay() {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
            voiceAnimation.selectDrawable(0);
        }
        if (voiceManager.isPlaying()) {
            voiceManager.stopPlay();
        }
    }


    /**
     * Toggles playback of path: a tap while playing only stops it; otherwise playRecord's
     * background must be an AnimationDrawable, which runs until the recorder reports completion.
     */
    public void playRecordSound(String path) {
        if (voiceAnimation != null) {
            voiceAnimation.stop();
            voiceAnimation.selectDrawable(0);
        }
        if (voiceManager.isPlaying()) {
            voiceManager.stopPlay();
        } else {
            voiceManager.stopPlay();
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

    public void setRecordVoiceListener(RecordVoiceListener recordVoiceListener) {
        this.recordVoiceListener = recordVoiceListener;
    }

    /**
     * Receives the length, formatted length and file path of each finished recording, forwarded
     * from the recorder's finish callback.
     */
    public interface RecordVoiceListener {
        void onRecordFinished(long length, String lengthInSeconds, String recordPath);
    }


}
