package com.velmeren.room;

/**
 * Playback of a recorded lesson: which recording, whether it plays and where it stands. Without a
 * media engine nothing is shown; the state is kept for the playback controls.
 */
public class TKPlayBackManager {
    private static final TKPlayBackManager INSTANCE = new TKPlayBackManager();

    private String recordPath;
    private boolean playing;
    private long position;

    public static TKPlayBackManager getInstance() {
        return INSTANCE;
    }

    public void startPlayback(String recordPath) {
        this.recordPath = recordPath;
        position = 0;
        playing = true;
    }

    public void pausePlayback() {
        playing = false;
    }

    public void resumePlayBack() {
        playing = recordPath != null;
    }

    public void seekPlayback(long position) {
        this.position = position;
    }

    /** The recording last started, or null. */
    public String getRecordPath() {
        return recordPath;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getPosition() {
        return position;
    }
}
