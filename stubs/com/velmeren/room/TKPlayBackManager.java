// Stand-in for the classroom SDK (not served by any registry): playback of a recorded lesson (no media engine: nothing is shown).
package com.velmeren.room;

import android.os.SystemClock;

/**
 * Playback of a recorded lesson: which recording, its length, whether it plays and where it
 * stands (in milliseconds from its start, running on with the clock while it plays). Without a
 * media engine nothing is shown; the state is kept for the playback controls.
 */
public class TKPlayBackManager {
    private static final TKPlayBackManager INSTANCE = new TKPlayBackManager();

    private String recordPath;
    private boolean playing;
    private long position;
    private long length;
    /** When position was taken. */
    private long since;

    public static TKPlayBackManager getInstance() {
        return INSTANCE;
    }

    public void startPlayback(String recordPath, long length) {
        this.recordPath = recordPath;
        this.length = length;
        seekPlayback(0);
        playing = true;
    }

    public void pausePlayback() {
        seekPlayback(getPosition());
        playing = false;
    }

    public void resumePlayBack() {
        seekPlayback(getPosition());
        playing = recordPath != null;
    }

    public void seekPlayback(long position) {
        this.position = position;
        since = SystemClock.uptimeMillis();
    }

    public long getLength() {
        return length;
    }

    public long getPosition() {
        return Math.min(length, position + (playing ? SystemClock.uptimeMillis() - since : 0));
    }
}
