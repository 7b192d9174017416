// Stand-in for the classroom WebRTC library org.tkwebrtc (not served by any registry): a camera capturer; it can
// switch to another camera by name and reports camera events.
package org.tkwebrtc;

public interface CameraVideoCapturer extends VideoCapturer {

    void switchCamera(String cameraName, CameraSwitchHandler switchHandler);

    interface CameraSwitchHandler {
    }

    interface CameraEventsHandler {
        void onCameraError(String errorDescription);

        void onCameraDisconnected();

        void onCameraFreezed(String errorDescription);

        void onCameraOpening(String cameraName);

        void onFirstFrameAvailable();

        void onCameraClosed();
    }
}
