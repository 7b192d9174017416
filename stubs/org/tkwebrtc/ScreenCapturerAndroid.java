// Stand-in for the classroom WebRTC library org.tkwebrtc (not served by any registry): captures the screen
// through a media projection. No WebRTC engine is present, so no frames are delivered; the
// observer is told when capture starts and stops.
package org.tkwebrtc;

import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;

public class ScreenCapturerAndroid implements VideoCapturer {

    private final Intent permissionData;
    private final MediaProjection.Callback callback;
    private CapturerObserver observer;
    private boolean capturing;

    public ScreenCapturerAndroid(Intent mediaProjectionPermissionResultData, MediaProjection.Callback callback) {
        this.permissionData = mediaProjectionPermissionResultData;
        this.callback = callback;
    }

    public void initialize(SurfaceTextureHelper surfaceTextureHelper, Context context, CapturerObserver capturerObserver) {
        observer = capturerObserver;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        capturing = true;
        if (observer != null) {
            observer.onCapturerStarted(true);
        }
    }

    public void changeCaptureFormat(int width, int height, int framerate) {
    }

    @Override
    public void stopCapture() {
        if (capturing && observer != null) {
            observer.onCapturerStopped();
        }
        capturing = false;
    }

    @Override
    public void dispose() {
        stopCapture();
    }
}
