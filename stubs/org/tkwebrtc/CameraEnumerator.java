// Stand-in for the classroom WebRTC library org.tkwebrtc (not served by any registry): the device's cameras by
// name and which way they face.
package org.tkwebrtc;

public interface CameraEnumerator {

    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    boolean isBackFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
