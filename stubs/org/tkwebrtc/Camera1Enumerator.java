// Stand-in for the classroom WebRTC library org.tkwebrtc (not served by any registry): the cameras as the
// android.hardware.Camera API lists them ("Camera 0", "Camera 1"...).
package org.tkwebrtc;

import android.hardware.Camera;

public class Camera1Enumerator implements CameraEnumerator {

    /**
     * captureToTexture is ignored here, while WebRTC's Camera1Enumerator keeps it to choose
     * between texture and byte-buffer capture.
     */
    public Camera1Enumerator(boolean captureToTexture) {
    }

    @Override
    public String[] getDeviceNames() {
        String[] names = new String[Camera.getNumberOfCameras()];
        for (int i = 0; i < names.length; i++) {
            // WebRTC's own names also carry each camera's facing and orientation.
            names[i] = "Camera " + i;
        }
        return names;
    }

    private static Camera.CameraInfo info(String deviceName) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(Integer.parseInt(deviceName.substring("Camera ".length())), info);
        return info;
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return info(deviceName).facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    @Override
    public boolean isBackFacing(String deviceName) {
        return info(deviceName).facing == Camera.CameraInfo.CAMERA_FACING_BACK;
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraCapturer(deviceName, eventsHandler);
    }
}
