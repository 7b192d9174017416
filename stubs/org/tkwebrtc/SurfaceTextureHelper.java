// Stand-in for the classroom WebRTC library org.tkwebrtc (not served by any registry): the texture a capturer
// draws into, on its own thread.
package org.tkwebrtc;

public class SurfaceTextureHelper {

    private final String threadName;

    private SurfaceTextureHelper(String threadName) {
        this.threadName = threadName;
    }

    public static SurfaceTextureHelper create(String threadName, EglBase.Context sharedContext) {
        return new SurfaceTextureHelper(threadName);
    }

    /** Nothing to free: no thread or texture is made. */
    public void dispose() {
    }
}
