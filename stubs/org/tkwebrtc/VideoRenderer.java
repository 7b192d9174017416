// Stand-in for the classroom WebRTC library org.tkwebrtc (not served by any registry): a video frame in I420
// form, and the call that hands a frame back once everyone has seen it.
package org.tkwebrtc;

import java.nio.ByteBuffer;

public class VideoRenderer {

    public static void renderFrameDone(I420Frame frame) {
        frame.yuvPlanes = null;
    }

    public static class I420Frame {
        public ByteBuffer[] yuvPlanes;
    }
}
