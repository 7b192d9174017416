// Stand-in for the classroom WebRTC library org.tkwebrtc (not served by any registry): a video track that can
// be switched on and off.
package org.tkwebrtc;

public class VideoTrack {

    private final String id;
    private final VideoSource source;
    private boolean enabled = true;

    VideoTrack(String id, VideoSource source) {
        this.id = id;
        this.source = source;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    public void dispose() {
        enabled = false;
    }
}
