// Stand-in for the classroom WebRTC library org.tkwebrtc (not served by any registry): a source of
// microphone audio for tracks.
package org.tkwebrtc;

public class AudioSource {

    private boolean disposed;

    public void dispose() {
        disposed = true;
    }
}
