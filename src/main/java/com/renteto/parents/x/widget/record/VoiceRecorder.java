/*
 * Keeps one shared recorder and one shared player, driven from a main-looper Handler that runs two
 * self-reposting tickers: one reports recorded seconds and amplitude, the other the playback
 * position. Recorded time is the sum of closed segments in recordedMillis plus the running segment
 * since segmentStart, which keeps the length right across pause and resume. Starting a new
 * recording or playback first ends the current one of the same kind.
 */
package com.renteto.parents.x.widget.record;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.Locale;

/**
 * Records voice notes to AAC files and plays them back. While recording or playing, it reports
 * the elapsed time once a second to its listener.
 */
public class VoiceRecorder {
    private static VoiceRecorder instance;

    /**
     * Ticks and the listener calls they make run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private MediaPlayer player;
    private String recordPath;
    private boolean recording;
    private boolean paused;
    private long recordedMillis;
    private long segmentStart;
    private RecordListener recordListener;
    private PlayListener playListener;

    public interface RecordListener {
        void onRecordCancelled();

        void onRecordProgress(long length, String lengthInSeconds);

        void onRecordFinished(long length, String lengthInSeconds, String recordPath);

        void onRecordPaused(String savePath);

        void onRecordResumed(boolean autoStop);

        void onVolumeChanged(int volume);
    }

    public interface PlayListener {
        void onPlayLength(long length, String lengthInSeconds);

        void onPlayProgress(long position, String positionInSeconds);

        void onPlayComplete();
    }

    private VoiceRecorder() {
    }

    public static synchronized VoiceRecorder getInstance(Context context) {
        if (instance == null) instance = new VoiceRecorder();
        return instance;
    }

    public void setRecordListener(RecordListener listener) {
        this.recordListener = listener;
    }

    public void setPlayListener(PlayListener listener) {
        this.playListener = listener;
    }

    public boolean isRecording() {
        return recording;
    }

    public boolean isPlaying() {
        return player != null && player.isPlaying();
    }

    /**
     * Starts a new recording in the given folder, named by the current time.
     */
    public void startRecord(String dirPath) {
        // A running take is ended first, so its listener gets a finished or cancelled call before
        // the new take starts.
        if (recording) stopRecord();
        File dir = new File(dirPath);
        if (!dir.exists()) dir.mkdirs();
        // The file name is the current time in milliseconds with an .aac suffix.
        recordPath = new File(dir, System.currentTimeMillis() + ".aac").getAbsolutePath();
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(recordPath);
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            releaseRecorder();
            if (recordListener != null) recordListener.onRecordCancelled();
            return;
        }
        recording = true;
        paused = false;
        recordedMillis = 0;
        segmentStart = System.currentTimeMillis();
        // The first tick runs right away and reports 0 seconds.
        handler.post(recordTicker);
    }

    /**
     * Pauses a running recording, or resumes a paused one.
     */
    public void pauseRecord() {
        // MediaRecorder pause and resume need API 24. On older systems, when not recording, or
        // without a recorder, this does nothing.
        if (!recording || recorder == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return;
        if (paused) {
            recorder.resume();
            paused = false;
            // A fresh segment starts, so the time spent paused is not counted.
            segmentStart = System.currentTimeMillis();
            handler.post(recordTicker);
            if (recordListener != null) recordListener.onRecordResumed(false);
        } else {
            recorder.pause();
            paused = true;
            // Closes the current segment; for example, 4,000 ms before plus a 2,500 ms segment
            // gives 6,500.
            recordedMillis += System.currentTimeMillis() - segmentStart;
            // Removing the ticker here means that resume, which posts it again, never leaves two
            // tickers running.
            handler.removeCallbacks(recordTicker);
            if (recordListener != null) recordListener.onRecordPaused(recordPath);
        }
    }

    public void stopRecord() {
        if (!recording) return;
        handler.removeCallbacks(recordTicker);
        // The length is read before stop and release, while segmentStart still describes the
        // running segment.
        long length = recordedLength();
        boolean ok = true;
        try {
            recorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        releaseRecorder();
        recording = false;
        paused = false;
        if (recordListener == null) return;
        if (ok) {
            // Whole seconds, truncated: 65,400 ms gives 65 and "01:05".
            long seconds = length / 1000;
            recordListener.onRecordFinished(seconds, format(seconds), recordPath);
        } else {
            new File(recordPath).delete();
            recordListener.onRecordCancelled();
        }
    }

    private long recordedLength() {
        return recordedMillis + (paused ? 0 : System.currentTimeMillis() - segmentStart);
    }

    private void releaseRecorder() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }

    private final Runnable recordTicker = new Runnable() {
        @Override
        public void run() {
            // Returns without reposting once recording stops or pauses, which ends the loop.
            if (!recording || paused) return;
            long seconds = recordedLength() / 1000;
            if (recordListener != null) {
                recordListener.onRecordProgress(seconds, format(seconds));
                // getMaxAmplitude gives the peak since the previous call, so each value covers
                // roughly the last second.
                if (recorder != null) recordListener.onVolumeChanged(recorder.getMaxAmplitude());
            }
            if (recording && !paused) handler.postDelayed(this, 1000);
        }
    };

    public void startPlay(String path) {
        // Releases any earlier player, so only one plays at a time.
        stopPlay();
        player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (IOException | RuntimeException e) {
            player.release();
            player = null;
            // A source that cannot be prepared is reported as a completed play, so the caller's UI
            // can reset.
            if (playListener != null) playListener.onPlayComplete();
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlay();
                if (playListener != null) playListener.onPlayComplete();
            }
        });
        // The duration comes in milliseconds and is truncated to whole seconds.
        long seconds = player.getDuration() / 1000;
        if (playListener != null) playListener.onPlayLength(seconds, format(seconds));
        player.start();
        handler.post(playTicker);
    }

    public void stopPlay() {
        handler.removeCallbacks(playTicker);
        if (player != null) {
            if (player.isPlaying()) player.stop();
            player.release();
            player = null;
        }
    }

    private final Runnable playTicker = new Runnable() {
        @Override
        public void run() {
            // Stops reposting once playback has ended or stopPlay has released the player.
            if (player == null || !player.isPlaying()) return;
            long seconds = player.getCurrentPosition() / 1000;
            if (playListener != null) playListener.onPlayProgress(seconds, format(seconds));
            handler.postDelayed(this, 1000);
        }
    };

    private static String format(long seconds) {
        // Minutes are not capped at 59: 125 s gives "02:05" and 6,000 s gives "100:00".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
