// Stand-in for the classroom SDK (not served by any registry): the media engine's capture callback.
package com.velmeren.media;

import org.tkwebrtc.VideoRenderer;

/**
 * Told what the local camera and microphone capture: each video frame, the audio data and its
 * volume, and when capturing starts, stops or loses the camera.
 */
public interface FrameCallback {
    /**
     * Returns true when the frame was handled and must not be rendered as it is.
     */
    boolean onCaptureVideoFrame(VideoRenderer.I420Frame frame);

    void onLocalAudioData(byte[] audioData, int bitsPerSample, int sampleRate, int numberOfChannels, int numberOfFrames);

    void onLocalAudioVolume(int volume);

    void onCapturerStarted();

    void onCapturerStopped();

    void CameraLost(String cameraName);
}
