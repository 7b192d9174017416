// Stand-in for the classroom SDK (not served by any registry): playback of a recorded lesson (no media engine: nothing is shown).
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
}
