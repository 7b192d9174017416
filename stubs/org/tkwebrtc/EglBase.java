// Stand-in for the classroom WebRTC library org.tkwebrtc (not served by any registry): a shared drawing context
// for renderers. No GL context is made here.
package org.tkwebrtc;

public class EglBase {

    private final Context context = new Context() {
    };

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    /** Nothing to free: no GL context is made. */
    public void release() {
    }

    public interface Context {
    }
}
