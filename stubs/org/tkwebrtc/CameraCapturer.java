// Stand-in for the classroom WebRTC library org.tkwebrtc (not served by any registry): a capturer for one named
// camera. No WebRTC engine is present, so it delivers no frames; starting and stopping only
// report the camera opening and closing to the events handler.
package org.tkwebrtc;

class CameraCapturer implements CameraVideoCapturer {

    private String cameraName;
    private final CameraVideoCapturer.CameraEventsHandler eventsHandler;
    private boolean capturing;

    CameraCapturer(String cameraName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        this.cameraName = cameraName;
        this.eventsHandler = eventsHandler;
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
        capturing = true;
        if (eventsHandler != null) {
            eventsHandler.onCameraOpening(cameraName);
        }
    }

    @Override
    public void stopCapture() {
        if (capturing && eventsHandler != null) {
            eventsHandler.onCameraClosed();
        }
        capturing = false;
    }

    @Override
    public void dispose() {
        stopCapture();
    }

    @Override
    public void switchCamera(String name, CameraSwitchHandler switchHandler) {
        cameraName = name;
    }
}
