// Stand-in for the classroom WebRTC library org.tkwebrtc (not served by any registry): a video source fed by
// frames pushed into it instead of by a capturer.
package org.tkwebrtc;

public class VideoSourceEx extends VideoSource {

    public void pushFrame(VideoRenderer.I420Frame frame) {
        deliver(frame);
    }
}
