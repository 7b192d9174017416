// Stand-in for the classroom WebRTC library org.tkwebrtc (not served by any registry): told about rendered frames.
package org.tkwebrtc;

import android.graphics.Bitmap;

public class EglRenderer {

    public interface FrameListener {
        void onFrame(Bitmap frame);
    }
}
