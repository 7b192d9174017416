/*
 * Creates and owns the local WebRTC media for a call from one shared PeerConnectionFactory: a
 * camera video track, a smaller video track fed from the camera, a main and a small audio track,
 * and a screen-share track. Camera frames go from the capturer into videoSource, whose data sink
 * hands each frame to the FrameCallback and, when a small source exists, pushes it into
 * videoSourceEx, so the small track mirrors the camera. Start and stop, enable flags, camera
 * switches and camera-error retries are posted to the LooperExecutor, while the frame sink, the
 * orientation listener's task and close guard videoSourceEx or screenCapturer with the instance
 * lock. createMediaConstraints builds audioConstraints and may turn off videoCallEnabled, so it is
 * called before createLocalMediaStream for both to take effect; close releases everything and
 * leaves the fields null.
 */
package com.velmeren.media;

import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.media.projection.MediaProjection;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.OrientationEventListener;

import com.velmeren.utils.LooperExecutor;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.tkwebrtc.AudioSource;
import org.tkwebrtc.AudioTrack;
import org.tkwebrtc.Camera1Enumerator;
import org.tkwebrtc.Camera2Enumerator;
import org.tkwebrtc.CameraEnumerator;
import org.tkwebrtc.CameraVideoCapturer;
import org.tkwebrtc.EglBase;
import org.tkwebrtc.MediaConstraints;
import org.tkwebrtc.PeerConnectionFactory;
import org.tkwebrtc.ScreenCapturerAndroid;
import org.tkwebrtc.SurfaceTextureHelper;
import org.tkwebrtc.VideoCapturer;
import org.tkwebrtc.VideoRenderer;
import org.tkwebrtc.VideoSource;
import org.tkwebrtc.VideoSourceEx;
import org.tkwebrtc.VideoTrack;

import thirdpatry.a.a.e_2;

public final class MediaResourceManager {


    /**
     * Camera facing requested by callers; ANY matches no device in the facing checks, so stream
     * creation falls back to the first device and hasCameraPosition returns false for it.
     */
    public enum NBMCameraPosition {
        ANY, BACK, FRONT,
    }

    private static final String TAG = "MediaResourceManager";
    /**
     * Fixed ids passed to the factory when each track is created; the small tracks get their own
     * ids so they can sit beside the main ones.
     */
    private static final String VIDEO_TRACK_ID = "ARDAMSv0";
    private static final String VIDEO_SMALL_TRACK_ID = "ARDAMSv0small";
    private static final String AUDIO_TRACK_ID = "ARDAMSa0";
    private static final String AUDIO_SMALL_TRACK_ID = "ARDAMSa0small";
    private static final String AUDIO_ECHO_CANCELLATION_CONSTRAINT = "googEchoCancellation";
    private static final String AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT = "googAutoGainControl";
    private static final String AUDIO_HIGH_PASS_FILTER_CONSTRAINT = "googHighpassFilter";
    private static final String AUDIO_NOISE_SUPPRESSION_CONSTRAINT = "googNoiseSuppression";
    private static final String DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT = "DtlsSrtpKeyAgreement";
    /**
     * HD_VIDEO_HEIGHT is the cap on the shorter side of a screen capture, both at start and after
     * each rotation.
     */
    private static final int HD_VIDEO_WIDTH = 1280;
    private static final int HD_VIDEO_HEIGHT = 720;
    private static final int MAX_VIDEO_WIDTH = 1280;
    private static final int MAX_VIDEO_HEIGHT = 1280;
    private static final int MAX_VIDEO_FPS = 30;

    private final int screenHLocker = HD_VIDEO_WIDTH * 9 / 16;
    private static final String MAX_VIDEO_WIDTH_CONSTRAINT = "maxWidth";
    private static final String MIN_VIDEO_WIDTH_CONSTRAINT = "minWidth";
    private static final String MAX_VIDEO_HEIGHT_CONSTRAINT = "maxHeight";
    private static final String MIN_VIDEO_HEIGHT_CONSTRAINT = "minHeight";
    private static final String MAX_VIDEO_FPS_CONSTRAINT = "maxFrameRate";
    private static final String MIN_VIDEO_FPS_CONSTRAINT = "minFrameRate";
    /**
     * Work that changes capture or track state is posted here rather than run on the calling
     * thread.
     */
    private LooperExecutor executor;
    private PeerConnectionFactory factory;
    /**
     * Count of camera-error retries, allowed while below 3; it goes back to 0 whenever a camera
     * starts opening.
     */
    int cameraRetryCount = 0;
    private VideoCapturer videoCapturer;
    /**
     * Small source with no capturer of its own; frames arrive only from the camera sink, and it is
     * read and cleared under the instance lock.
     */
    private VideoSourceEx videoSourceEx;
    private VideoTrack localVideoTrack;
    private VideoTrack localVideoTrackEx;

    private VideoTrack screenVideoTrack;

    private AudioTrack localAudioTrack;
    private AudioTrack localSmallAudioTrack;

    private boolean enableLocalVideo;
    private boolean enableLocalAudio;
    private boolean renderVideo;
    /**
     * Set true by stopVideoSource and false again on restart or track creation, so repeated stop
     * or start calls do nothing.
     */
    private boolean videoSourceStopped;
    private TKMediaEngine.NBMPeerConnectionParameters peerConnectionParameters;
    /**
     * Frame rate used both for the first screen capture and for every format change after a
     * rotation.
     */
    private int screenShareFps = 20;
    private VideoSource screenVideoSource = null;
    private ScreenCapturerAndroid screenCapturer;
    private SurfaceTextureHelper screenSurfaceHelper;
    /**
     * Default small-track format, 320x240 at 10 fps, applied each time the small video track is
     * created.
     */
    private int smallWidth = 320;
    private int smallHeight = 240;
    private int smallFps = 10;
    private AudioSource smallAudioSource;

    private boolean videoCallEnabled;
    private VideoSource videoSource;
    private AudioSource audioSource;

    private HashMap<String, VideoSource> mtVideoSource = new HashMap<>();
    private HashMap<String, VideoCapturer> mtVideoCapturer = new HashMap<>();
    private HashMap<String, VideoTrack> mtVideoTrack = new HashMap<>();

    private MediaConstraints pcConstraints;
    private MediaConstraints videoConstraints;
    private MediaConstraints audioConstraints;
    private MediaConstraints sdpMediaConstraints;
    private CameraEnumerator enumerator;
    private String currentCameraName;
    /**
     * Starts out null, so the first camera lookup matches neither FRONT nor BACK and takes the
     * first device.
     */
    private NBMCameraPosition currentCameraPosition;
    private int currentCameraId;
    private FrameCallback frameCallback;

    /**
     * Counted once at construction; a device with none later turns video off in
     * createMediaConstraints.
     */
    private int numberOfCameras = 0;
    /**
     * Read by the constructor to choose the enumerator, so changing it after construction has no
     * effect.
     */
    public boolean mobilenameOnList = true;


    private Context context;
    OrientationEventListener mOrientationListener;

    /**
     * Stores the shared dependencies, chooses a camera enumerator, counts cameras and starts an
     * orientation listener that keeps screen capture sized to the current rotation.
     */
    MediaResourceManager(TKMediaEngine.NBMPeerConnectionParameters peerConnectionParameters,
                         LooperExecutor executor,
                         PeerConnectionFactory factory,
                         Context context,
                         FrameCallback frameCallback) {
        this.peerConnectionParameters = peerConnectionParameters;
        this.executor = executor;
        this.factory = factory;
        this.context = context;
        this.renderVideo = true;
        // Copied from the parameters; createMediaConstraints may later clear it when there is no
        // camera.
        this.videoCallEnabled = peerConnectionParameters.videoCallEnabled;
        this.enableLocalAudio = true;
        this.frameCallback = frameCallback;
        if (mobilenameOnList) {
            this.enumerator = new Camera1Enumerator(false);
        } else {
            this.enumerator = Camera2Enumerator.isSupported(this.context) ? new Camera2Enumerator(this.context) : new Camera1Enumerator(false);
        }
        // A null device list counts as zero cameras rather than failing.
        this.numberOfCameras = this.enumerator.getDeviceNames() != null ? this.enumerator.getDeviceNames().length : 0;

        // On each orientation callback while screen sharing is active, the display size is read
        // again and the screen capture format is changed to match it.
        mOrientationListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int orientation) {
                // This unlocked check only skips work; the task repeats it under the lock because
                // close may clear screenCapturer before the task runs.
                if (screenCapturer != null) {

                    // Scale the screen capture so that its shorter side is at most HD_VIDEO_HEIGHT
                    DisplayMetrics metrics = context.getResources().getDisplayMetrics();
                    int width = metrics.widthPixels;
                    int height = metrics.heightPixels;
                    if (metrics.widthPixels > metrics.heightPixels) {
                        if (metrics.heightPixels > HD_VIDEO_HEIGHT) {
                            height = HD_VIDEO_HEIGHT;

                            // For example, a 2340x1080 landscape display gives height 720 and
                            // width 720 / 1080 * 2340 = 1560.
                            width = (int) (((double) height) / ((double) metrics.heightPixels) * ((double) metrics.widthPixels));
                        }

                    } else {
                        if (metrics.widthPixels > HD_VIDEO_HEIGHT) {
                            width = HD_VIDEO_HEIGHT;

                            // For example, a 1440x2560 portrait display gives width 720 and height
                            // 720 / 1440 * 2560 = 1280.
                            height = (int) (((double) width) / ((double) metrics.widthPixels) * ((double) metrics.heightPixels));
                        }

                    }
                    // Final copies are needed so the anonymous Runnable can capture the computed
                    // size.
                    final int captureWidth = width;
                    final int captureHeight = height;

                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // Same lock as close, so the capturer cannot be stopped and cleared
                            // halfway through a format change.
                            synchronized (MediaResourceManager.this) {
                                if (screenCapturer != null) {
                                    screenCapturer.changeCaptureFormat(captureWidth, captureHeight, screenShareFps);
                                }
                            }
                        }
                    });
                }
            }
        };
        // The listener is enabled only when the sensors can report orientation; otherwise no
        // rescaling takes place after the first capture.
        if (mOrientationListener.canDetectOrientation()) {
            mOrientationListener.enable();
        } else {
            mOrientationListener.disable();
        }
    }


    public String getCurrentCameraName() {
        return currentCameraName;
    }

    public VideoTrack getLocalVideoTrack() {
        return localVideoTrack;
    }

    public VideoTrack getLocalVideoTrackEx() {
        return localVideoTrackEx;
    }

    public VideoTrack getScreenVideoTrack() {
        return screenVideoTrack;
    }

    public AudioTrack getLocalAudioTrack() {
        return localAudioTrack;
    }

    public AudioTrack getLocalSmallAudioTrack() {
        return localSmallAudioTrack;
    }

    public String[] getDeviceNames() {
        // The clone keeps callers from changing the array the enumerator returned; with no
        // enumerator an empty array comes back.
        return this.enumerator != null ? this.enumerator.getDeviceNames().clone() : new String[0];
    }

    /**
     * Builds the peer connection, audio, video and SDP constraint sets from
     * peerConnectionParameters, and turns video off when the device has no camera.
     */
    void createMediaConstraints() {
        // Create peer connection constraints.
        pcConstraints = new MediaConstraints();
        // Enable DTLS for normal calls and disable for loopback calls.
        if (peerConnectionParameters.loopback) {
            pcConstraints.optional.add(
                    new MediaConstraints.KeyValuePair(DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT, "false"));
        } else {
            pcConstraints.optional.add(
                    new MediaConstraints.KeyValuePair(DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT, "true"));
        }
        // With no camera the call becomes audio-only for the life of this manager, and
        // createLocalMediaStream then skips the camera entirely.
        if (numberOfCameras == 0) {
            e_2.c("No camera on device. Switch to audio only call.", "MediaResourceManager",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
            videoCallEnabled = false;
        }
        // Create audio constraints.
        audioConstraints = new MediaConstraints();
        videoConstraints = new MediaConstraints();
        // When audio processing is off, echo cancellation, gain control, high-pass filtering and
        // noise suppression are all set false as mandatory constraints; otherwise audioConstraints
        // stays empty.
        if (peerConnectionParameters.noAudioProcessing) {
            e_2.a("Disabling audio processing", "MediaResourceManager",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_ECHO_CANCELLATION_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_AUTO_GAIN_CONTROL_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_HIGH_PASS_FILTER_CONSTRAINT, "false"));
            audioConstraints.mandatory.add(
                    new MediaConstraints.KeyValuePair(AUDIO_NOISE_SUPPRESSION_CONSTRAINT, "false"));
        }


        videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair(MAX_VIDEO_WIDTH_CONSTRAINT, "80"));
        videoConstraints.mandatory.add(new MediaConstraints.KeyValuePair(MAX_VIDEO_HEIGHT_CONSTRAINT, "60"));


        // Create SDP constraints.
        sdpMediaConstraints = new MediaConstraints();
        // The SDP constraints always offer to receive both audio and video and ask for DTLS-SRTP
        // key agreement, whatever the loopback setting used for pcConstraints.
        sdpMediaConstraints.mandatory.add(
                new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        sdpMediaConstraints.mandatory.add(new MediaConstraints.KeyValuePair(
                "OfferToReceiveVideo", "true"));
        sdpMediaConstraints.optional.add(
                new MediaConstraints.KeyValuePair(DTLS_SRTP_KEY_AGREEMENT_CONSTRAINT, "true"));
    }

    /**
     * Both getters return null until createMediaConstraints has run.
     */
    MediaConstraints getPcConstraints() {
        return pcConstraints;
    }

    MediaConstraints getSdpMediaConstraints() {
        return sdpMediaConstraints;
    }

    /**
     * Disables the main audio track on the executor and drops the reference, so afterwards
     * getLocalAudioTrack returns null and setLocalAudioEnabled no longer reaches it.
     */
    void stopLocalAudioTrack() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (localAudioTrack != null) {
                    localAudioTrack.setEnabled(false);
                    localAudioTrack = null;
                }
            }
        });
    }

    /**
     * Same as stopLocalAudioTrack, for the small audio track.
     */
    void stopLocalSmallAudioTrack() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (localSmallAudioTrack != null) {
                    localSmallAudioTrack.setEnabled(false);
                    localSmallAudioTrack = null;
                }
            }
        });
    }

    /**
     * Restarts a stopped camera at the current profile; if startCapture throws, the track and
     * source are disposed and built again, which starts capture once more and re-registers the
     * frame sink.
     */
    void startVideoSource() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (videoCapturer != null && videoSourceStopped) {
                    e_2.a("Restart video source.", "MediaResourceManager",
                            Thread.currentThread().getStackTrace()[2].getLineNumber());
                    try {
                        videoCapturer.startCapture(peerConnectionParameters.videoWidth,
                                peerConnectionParameters.videoHeight,
                                peerConnectionParameters.videoFps);
                    } catch (Exception e) {
                        if (localVideoTrack != null) {
                            localVideoTrack.dispose();
                        }
                        if (videoSource != null) {
                            videoSource.dispose();
                        }
                        createCapturerVideoTrack(videoCapturer);
                        localVideoTrack.setEnabled(enableLocalVideo);
                    }
                    // Cleared after either path, so a second start call finds the source running
                    // and does nothing.
                    videoSourceStopped = false;
                }
            }
        });
    }

    /**
     * Stops capturing but keeps the capturer, source and track, so startVideoSource can resume
     * them; an interrupted stop is still recorded as stopped.
     */
    void stopVideoSource() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (videoCapturer != null && !videoSourceStopped) {
                    e_2.a("Stop video source.", "MediaResourceManager",
                            Thread.currentThread().getStackTrace()[2].getLineNumber());
                    try {
                        videoCapturer.stopCapture();
                    } catch (InterruptedException e) {
                    }
                    videoSourceStopped = true;
                }
            }
        });
    }

    /**
     * Tears down the small video source and track; disposing the source under the lock keeps the
     * camera sink from pushing a frame into it while it is being disposed.
     */
    void stopVideoSourceEx() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (videoSourceEx != null) {
                    e_2.a("Stop video source.", "MediaResourceManager",
                            Thread.currentThread().getStackTrace()[2].getLineNumber());
                    try {
                        synchronized (MediaResourceManager.this) {
                            videoSourceEx.dispose();
                            videoSourceEx = null;
                        }
                        // The small track is disposed after the source has been released and
                        // cleared; any exception is printed and the task ends.
                        localVideoTrackEx.dispose();
                        localVideoTrackEx = null;

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    void stopScreenVideoSource() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (screenCapturer != null) {
                    e_2.a("Stop screen video source.", "MediaResourceManager",
                            Thread.currentThread().getStackTrace()[2].getLineNumber());
                }
            }
        });
    }

    /**
     * Builds the camera pipeline in a fixed order: source from the capturer, output format set to
     * the profile, capture started, frame sink registered, then the track created and stored in
     * localVideoTrack; any previous source or track must be disposed by the caller first.
     */
    private VideoTrack createCapturerVideoTrack(VideoCapturer capturer) {
        videoSource = factory.createVideoSource(capturer);
        videoSource.adaptOutputFormat(peerConnectionParameters.videoWidth, peerConnectionParameters.videoHeight, peerConnectionParameters.videoFps);
        capturer.startCapture(peerConnectionParameters.videoWidth, peerConnectionParameters.videoHeight, peerConnectionParameters.videoFps);
        videoSource.registerDataSink(new VideoSource.VideoDataSink() {
            @Override
            public boolean onVideoData(VideoRenderer.I420Frame frame) {
                boolean ret = false;
                if (frameCallback != null) {
                    ret = frameCallback.onCaptureVideoFrame(frame);
                }
                synchronized (MediaResourceManager.this) {
                    if (videoSourceEx != null && frame.yuvPlanes != null) {
                        videoSourceEx.pushFrame(frame);
                    }
                }
                // Called after both the callback and the small source have used the frame, so it
                // is released only once they return.
                VideoRenderer.renderFrameDone(frame);
                return ret;
            }
        });
        videoSourceStopped = false;
        localVideoTrack = factory.createVideoTrack(VIDEO_TRACK_ID, videoSource);
        // Enabled according to renderVideo, which the constructor sets true; every caller then
        // applies enableLocalVideo right after.
        localVideoTrack.setEnabled(renderVideo);
        return localVideoTrack;
    }

    /**
     * Creates the small video source and track; the source is set to the small format and gets
     * frames only through pushFrame from the camera sink.
     */
    private VideoTrack createCapturerVideoTrackEx() {
        videoSourceEx = factory.createVideoSourceEx();
        videoSourceEx.adaptOutputFormat(smallWidth, smallHeight, smallFps);
        localVideoTrackEx = factory.createVideoTrack(VIDEO_SMALL_TRACK_ID, videoSourceEx);
        localVideoTrackEx.setEnabled(true);
        return localVideoTrackEx;
    }

    /**
     * Builds the screen-share track with the display scaled so its shorter side is at most
     * HD_VIDEO_HEIGHT, then starts capture at screenShareFps.
     */
    private VideoTrack createCapturerScreenTrack(VideoCapturer capturer) {
        screenVideoSource = factory.createVideoSource(capturer);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;
        if (metrics.widthPixels > metrics.heightPixels) {
            if (metrics.heightPixels > HD_VIDEO_HEIGHT) {
                height = HD_VIDEO_HEIGHT;
                // This repeats the orientation listener's scaling so the first capture and later
                // rotations use the same size. For example, 2560x1440 landscape becomes 1280x720.
                width = (int) (((double) height) / ((double) metrics.heightPixels) * ((double) metrics.widthPixels));
            }

        } else {
            if (metrics.widthPixels > HD_VIDEO_HEIGHT) {
                width = HD_VIDEO_HEIGHT;
                height = (int) (((double) width) / ((double) metrics.widthPixels) * ((double) metrics.heightPixels));
            }

        }
        // Capture starts before the sink is registered; the sink accepts each frame and returns
        // false.
        capturer.startCapture(width, height, screenShareFps);
        screenVideoSource.registerDataSink(new VideoSource.VideoDataSink() {
            @Override
            public boolean onVideoData(VideoRenderer.I420Frame frame) {
                if (frameCallback != null) {
                }
                return false;
            }
        });
        // The screen track uses its own fixed id and is enabled as soon as it exists.
        screenVideoTrack = factory.createVideoTrack("screenshare", screenVideoSource);
        screenVideoTrack.setEnabled(true);
        return screenVideoTrack;
    }

    /**
     * Stores the profile in the shared parameters, so later restarts, retries and new tracks use
     * it, and applies it at once to an existing source without restarting capture.
     */
    public void setVideoProfile(int width, int height, int fps) {
        peerConnectionParameters.videoWidth = width;
        peerConnectionParameters.videoHeight = height;
        peerConnectionParameters.videoFps = fps;
        if (this.videoSource != null) {
            this.videoSource.adaptOutputFormat(width, height, fps);
        }
    }

    /**
     * Only changes a small source that already exists; nothing is stored, so a newly created small
     * track starts again at 320x240 and 10 fps.
     */
    public void setSmallVideoProfile(int width, int height, int fps) {

        if (this.videoSourceEx != null) {
            this.videoSourceEx.adaptOutputFormat(width, height, fps);
        }
    }

    /**
     * Opens a camera and builds the camera track only when none exists yet, then always builds a
     * new main audio source and track.
     */
    void createLocalMediaStream(EglBase.Context renderEGLContext) {
        if (factory == null) {

            e_2.d("Peerconnection factory is not created", "MediaResourceManager",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
            return;
        }
        // Video is skipped when it is turned off or there is no camera, and only the audio part
        // runs.
        if (videoCallEnabled && numberOfCameras > 0) {
            if (localVideoTrack == null) {
                String cameraDeviceName = null;
                String[] deviceNames = enumerator.getDeviceNames();
                if (deviceNames != null && deviceNames.length > 0) {
                    // We give priority to the original camera position.
                    for (String deviceName : deviceNames) {
                        if (currentCameraPosition == NBMCameraPosition.FRONT
                                && enumerator.isFrontFacing(deviceName)) {
                            cameraDeviceName = deviceName;
                            currentCameraName = cameraDeviceName;
                            break;
                        }
                        if (currentCameraPosition == NBMCameraPosition.BACK
                                && enumerator.isBackFacing(deviceName)) {
                            cameraDeviceName = deviceName;
                            currentCameraName = cameraDeviceName;
                            break;
                        }
                    }
                    // Fallback example: with position null or ANY and devices ["0", "1"], device
                    // "0" is used and the position is set from its facing.
                    if (cameraDeviceName == null) {
                        cameraDeviceName = deviceNames[0];
                        currentCameraName = deviceNames[0];
                        // We need to change the camera position
                        currentCameraPosition = enumerator.isFrontFacing(cameraDeviceName) ? NBMCameraPosition.FRONT : NBMCameraPosition.BACK;
                    }
                }
                e_2.a("Opening camera: " + cameraDeviceName, "MediaResourceManager",
                        Thread.currentThread().getStackTrace()[2].getLineNumber());
                // An existing capturer is reused, and a new one is opened only when there is none.
                if (cameraDeviceName != null) {
                    if (videoCapturer == null) {
                        canOpenCamera(cameraDeviceName);
                    }
                }
                // If no capturer could be opened, the method returns here, so no audio track is
                // created either.
                if (videoCapturer == null) {
                    e_2.a("Error while opening camera", "MediaResourceManager",
                            Thread.currentThread().getStackTrace()[2].getLineNumber());
                    return;
                }
                createCapturerVideoTrack(videoCapturer);
                localVideoTrack.setEnabled(enableLocalVideo);
            }
        }


        // First we create an audio source.
        audioSource = factory.createAudioSource(audioConstraints);
        // The sink forwards the volume level and the raw audio bytes with their format to the
        // callback, and returns false.
        localAudioTrack = factory.createAudioTrack(AUDIO_TRACK_ID, audioSource, new AudioTrack.AudioSink() {
            //接收音量信息
            @Override
            public void onAudioVolume(int volume) {
                if (frameCallback != null) {
                    frameCallback.onLocalAudioVolume(volume);
                }
            }

            //Audio Data 信息
            @Override
            public boolean onAudioData(byte[] audioBytes, int bitsPerSample, int sampleRate, int numberOfChannels, int numberOfFrames) {
                if (frameCallback != null) {
                    frameCallback.onLocalAudioData(audioBytes, bitsPerSample, sampleRate, numberOfChannels, numberOfFrames);
                }
                return false;
            }
        });
        // A call to setLocalAudioEnabled that ran earlier carries over to the new track through
        // this flag.
        localAudioTrack.setEnabled(enableLocalAudio);
        e_2.a("Local media stream created.", "MediaResourceManager",
                Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    /**
     * Opens the named camera in place of any current capturer; it returns at once when the factory
     * is missing or a camera track already exists.
     */
    void createLocalMediaStream(String deviceName) {
        if (factory == null || localVideoTrack != null) {
            e_2.d("Peerconnection factory is not created", "MediaResourceManager",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
            return;
        }
        if (videoCallEnabled && numberOfCameras > 0) {
            String[] deviceNames = enumerator.getDeviceNames();
            if (deviceNames != null && deviceNames.length > 0) {
                // The position comes from the facing of the requested name; the name is not looked
                // up in the device list.
                currentCameraName = deviceName;
                // We need to change the camera position
                currentCameraPosition = enumerator.isFrontFacing(deviceName) ? NBMCameraPosition.FRONT : NBMCameraPosition.BACK;
            } else {
                // With no devices at all, the name is cleared, the old capturer is still released,
                // and the method returns before the audio part.
                deviceName = null;
            }
            currentCameraName = deviceName;
            e_2.a("Opening camera: " + deviceName, "MediaResourceManager",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());

            // The old capturer, source and track are disposed before the new camera opens so that
            // they are not left running.
            if (videoCapturer != null) {
                videoCapturer.dispose();
                videoCapturer = null;
            }
            if (videoSource != null) {
                videoSource.dispose();
            }
            if (localVideoTrack != null) {
                localVideoTrack.dispose();
            }
            if (deviceName != null) {
                if (videoCapturer == null) {
                    canOpenCamera(deviceName);
                }
            }
            // A failed open returns here as well, so no audio track is created on this path.
            if (videoCapturer == null) {
                e_2.a("Error while opening camera", "MediaResourceManager",
                        Thread.currentThread().getStackTrace()[2].getLineNumber());
                return;
            }
            createCapturerVideoTrack(videoCapturer);
            localVideoTrack.setEnabled(enableLocalVideo);
        }

        // First we create an audio source.
        audioSource = factory.createAudioSource(audioConstraints);
        localAudioTrack = factory.createAudioTrack(AUDIO_TRACK_ID, audioSource, new AudioTrack.AudioSink() {
            //接收音量信息
            @Override
            public void onAudioVolume(int volume) {
                if (frameCallback != null) {
                    frameCallback.onLocalAudioVolume(volume);
                }
            }

            //Audio Data 信息
            @Override
            public boolean onAudioData(byte[] audioBytes, int bitsPerSample, int sampleRate, int numberOfChannels, int numberOfFrames) {
                if (frameCallback != null) {
                    frameCallback.onLocalAudioData(audioBytes, bitsPerSample, sampleRate, numberOfChannels, numberOfFrames);
                }
                return false;
            }
        });
        localAudioTrack.setEnabled(enableLocalAudio);
        e_2.a("Local media stream created.", "MediaResourceManager",
                Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    /**
     * Opens the named camera and installs handlers. Camera errors are retried on the executor
     * while cameraRetryCount is below 3, and it is reset whenever a camera starts opening.
     */
    private void canOpenCamera(final String cameraDeviceName) {
        e_2.a("canOpenCamera", "MediaResourceManager",
                Thread.currentThread().getStackTrace()[2].getLineNumber());
        // The handler installed here reports camera events to the callback and, on an error,
        // queues a rebuild of the capture pipeline.
        videoCapturer = enumerator.createCapturer(cameraDeviceName, new CameraVideoCapturer.CameraEventsHandler() {
            @Override
            public void onCameraError(String errorDescription) {
                e_2.d("onCameraError" + errorDescription, "MediaResourceManager",
                        Thread.currentThread().getStackTrace()[2].getLineNumber());
                // The callback hears about every error, including the ones raised while a retry is
                // reopening the camera.
                if (frameCallback != null) {
                    frameCallback.CameraLost(errorDescription);
                }

                // Retry opening the camera a limited number of times
                if (cameraRetryCount < 3) {
                    executor.execute(new Runnable() {
                        @Override
                        public void run() {
                            // The failed capturer is stopped and disposed first, so only one
                            // capturer is open for the same device.
                            if (videoCapturer != null) {
                                try {
                                    videoCapturer.stopCapture();
                                    videoCapturer.dispose();
                                    videoCapturer = null;
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                            // Reopening installs a new handler, so errors from the new capturer
                            // can queue further retries while the count allows.
                            canOpenCamera(cameraDeviceName);
                            // Only when the reopen worked are the old track and source replaced,
                            // with the current profile and enableLocalVideo.
                            if (videoCapturer != null) {
                                if (localVideoTrack != null) {
                                    localVideoTrack.dispose();
                                }
                                if (videoSource != null) {
                                    videoSource.dispose();
                                }
                                createCapturerVideoTrack(videoCapturer);
                                localVideoTrack.setEnabled(enableLocalVideo);
                            }
                            // cameraRetryCount is raised only when the queued retry runs, not
                            // when the error arrives.
                            cameraRetryCount++;
                        }
                    });
                }
            }

            @Override
            public void onCameraDisconnected() {
                e_2.d("onCameraDisconnected", "MediaResourceManager",
                        Thread.currentThread().getStackTrace()[2].getLineNumber());
            }

            @Override
            public void onCameraFreezed(String errorDescription) {
                e_2.d("onCameraFreezed" + errorDescription, "MediaResourceManager",
                        Thread.currentThread().getStackTrace()[2].getLineNumber());
            }

            @Override
            public void onCameraOpening(String cameraName) {
                e_2.d("onCameraOpening" + cameraName, "MediaResourceManager",
                        Thread.currentThread().getStackTrace()[2].getLineNumber());
                cameraRetryCount = 0;
                if (frameCallback != null) {
                    frameCallback.onCapturerStarted();
                }
            }

            @Override
            public void onFirstFrameAvailable() {
                e_2.d("onFirstFrameAvailable", "MediaResourceManager",
                        Thread.currentThread().getStackTrace()[2].getLineNumber());
            }

            @Override
            public void onCameraClosed() {
                // Closing the camera reports a stopped capturer to the callback.
                if (frameCallback != null) {
                    frameCallback.onCapturerStopped();
                }
            }
        });
    }

    /**
     * The small video track is built only when a camera source exists, since its frames come from
     * that source's sink; the small audio uses a second source with the same constraints and no
     * sink.
     */
    void createLocalSmallStream() {
        if (videoSource != null) {
            createCapturerVideoTrackEx();
        }
        smallAudioSource = factory.createAudioSource(audioConstraints);
        localSmallAudioTrack = factory.createAudioTrack(AUDIO_SMALL_TRACK_ID, smallAudioSource, null);

        // The small audio track is always enabled at creation, whatever enableLocalAudio holds.
        localSmallAudioTrack.setEnabled(true);
        e_2.a("Local media stream created.", "MediaResourceManager",
                Thread.currentThread().getStackTrace()[2].getLineNumber());
    }

    /**
     * Needs API 21 for MediaProjection; data is the result Intent of the screen-capture permission
     * request, and the capturer and helper are kept for close to release.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    void createScreenStream(EglBase.Context renderEGLContext, Intent data) {
        screenCapturer = new ScreenCapturerAndroid(data, new MediaProjection.Callback() {
            @Override
            public void onStop() {
                super.onStop();
            }
        });
        SurfaceTextureHelper surfaceHelper = null;
        // Stored in screenSurfaceHelper so that close disposes it.
        surfaceHelper = SurfaceTextureHelper.create("testthread", renderEGLContext);
        screenSurfaceHelper = surfaceHelper;
        // The observer passed here only logs each capturer event.
        screenCapturer.initialize(surfaceHelper, context, new VideoCapturer.CapturerObserver() {
            @Override
            public void onCapturerStarted(boolean success) {
                Log.d("media", success + "onCapturerStarted");
            }

            @Override
            public void onCapturerStopped() {
                Log.d("media", "onCapturerStopped");
            }

            @Override
            public void onByteBufferFrameCaptured(byte[] data, int width, int height, int rotation, long timeStamp) {
                Log.d("media", "onByteBufferFrameCaptured");
            }

            @Override
            public void onTextureFrameCaptured(int width, int height, int oesTextureId, float[] transformMatrix, int rotation, long timestamp) {
                Log.d("media", "onTextureFrameCaptured");
            }
        });

        // Builds the screen source and track and starts capture at the scaled display size.
        createCapturerScreenTrack(screenCapturer);
    }

    /**
     * Checks on the calling thread that a camera of that facing exists, then checks the position
     * again on the executor because an earlier queued switch may already have reached it.
     */
    void selectCameraPosition(final NBMCameraPosition position) {
        if (videoCallEnabled && videoCapturer != null && hasCameraPosition(position)) {
            if (position != currentCameraPosition) {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        e_2.a("Switch camera", "MediaResourceManager",
                                Thread.currentThread().getStackTrace()[2].getLineNumber());
                        if (position != currentCameraPosition) {
                            String[] deviceNames = getDeviceNames();
                            // With fewer than two devices there is nothing to switch to, so the
                            // request is dropped.
                            if (deviceNames.length >= 2) {
                                List<String> deviceNamesList = Arrays.asList(deviceNames);
                                int index = deviceNamesList.indexOf(currentCameraName);
                                // This picks the next device name in enumerator order that faces
                                // the requested position, wrapping at the end. If the current name
                                // is not in the list, indexOf returns -1 and the search starts at
                                // the first name.
                                for (int i = 1; i <= deviceNames.length; i++) {
                                    // For example, with names ["0", "1", "2"], current "1" and
                                    // FRONT requested, the order tried is "2", "0", "1".
                                    String name = deviceNames[(index + i) % deviceNames.length];
                                    if (position == NBMCameraPosition.FRONT ? enumerator.isFrontFacing(name) : enumerator.isBackFacing(name)) {
                                        currentCameraName = name;
                                        switchCameraInternal(currentCameraName);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                });
            }
        } else {
            // Reached when video is off, no capturer is open, or no device faces the requested
            // way.
            e_2.d("Failed to switch camera. Video: " + videoCallEnabled + ". . Number of cameras: " + numberOfCameras,
                    "MediaResourceManager",
                    Thread.currentThread().getStackTrace()[2].getLineNumber()
            );
        }
    }

    /**
     * Switches to a camera by name on the executor; the position then follows the new camera as in
     * switchCameraInternal.
     */
    void switchCamera(final String cameraName) {
        // Checked on the calling thread; switchCameraInternal checks the capturer type again when
        // the task runs.
        if (videoCallEnabled && videoCapturer != null) {
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    e_2.a("Switch camera", "MediaResourceManager",
                            Thread.currentThread().getStackTrace()[2].getLineNumber());
                    switchCameraInternal(cameraName);
                }
            });
        } else {
            e_2.d("Failed to switch camera. Video: " + videoCallEnabled + ". . Number of cameras: " + numberOfCameras,
                    "MediaResourceManager",
                    Thread.currentThread().getStackTrace()[2].getLineNumber()
            );
        }
    }

    /**
     * Returns the flag applied to every camera track after it is created.
     */
    boolean getLocalVideoEnabled() {
        return enableLocalVideo;
    }

    boolean getLocalAudioEnabled() {
        return enableLocalAudio;
    }

    /**
     * The flag is stored on the executor, so getLocalAudioEnabled returns the old value until the
     * task has run; tracks created later also take this flag.
     */
    void setLocalAudioEnabled(final boolean enable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                enableLocalAudio = enable;
                if (localAudioTrack != null) {
                    localAudioTrack.setEnabled(enableLocalAudio);
                }
            }
        });
    }

    /**
     * Applied only to an existing small track and not stored, so a new small track starts enabled.
     */
    void setLocalSmallAudioTrack(final boolean enable) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                if (localSmallAudioTrack != null) {
                    localSmallAudioTrack.setEnabled(enable);
                }
            }
        });
    }

    /**
     * Returns renderVideo, set true in the constructor, not enableLocalVideo.
     */
    boolean getVideoEnabled() {
        return renderVideo;
    }


    /**
     * True when any enumerated device faces the requested way; ANY and an empty or null device
     * list give false.
     */
    boolean hasCameraPosition(NBMCameraPosition cameraPosition) {
        String[] deviceNames = enumerator.getDeviceNames();
        if (deviceNames == null || deviceNames.length == 0)
            return false;
        for (String deviceName : deviceNames) {
            if (cameraPosition == NBMCameraPosition.FRONT && enumerator.isFrontFacing(deviceName)) {
                return true;
            } else if (cameraPosition == NBMCameraPosition.BACK && enumerator.isBackFacing(deviceName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Releases every source, track, capturer and helper on the calling thread, not through the
     * executor.
     */
    void close() {
        if (videoCapturer != null) {
            videoCapturer.dispose();
        }
        if (audioSource != null) {
            audioSource.dispose();
        }
        if (smallAudioSource != null) {
            smallAudioSource.dispose();
        }
        if (videoSourceEx != null) {
            videoSourceEx.dispose();
        }
        if (localVideoTrackEx != null) {
            localVideoTrackEx.dispose();
        }
        if (videoSource != null) {
            videoSource.dispose();
        }
        if (localVideoTrack != null) {
            localVideoTrack.dispose();
        }
        if (localSmallAudioTrack != null) {
            localSmallAudioTrack.dispose();
        }
        if (localAudioTrack != null) {
            localAudioTrack.dispose();
        }
        // Disabled so no further orientation callbacks reach the screen capturer.
        if (mOrientationListener != null) {
            mOrientationListener.disable();
        }

        // Stopping and clearing the screen capturer under the lock means a rotation task that is
        // already queued finds null and skips the format change.
        synchronized (this) {
            if (screenCapturer != null) {
                screenCapturer.stopCapture();
                screenCapturer.dispose();
            }
            screenCapturer = null;
        }

        if (screenVideoTrack != null) {
            screenVideoTrack.dispose();
        }
        if (screenVideoSource != null) {
            screenVideoSource.dispose();
        }
        if (screenSurfaceHelper != null) {
            screenSurfaceHelper.dispose();
            screenSurfaceHelper = null;
        }

        // The references are cleared only after disposal, so a second close finds them null and
        // releases nothing twice.
        videoCapturer = null;
        localVideoTrackEx = null;
        videoSourceEx = null;
        localVideoTrack = null;
        localAudioTrack = null;
        localSmallAudioTrack = null;
        videoSource = null;
        audioSource = null;
        smallAudioSource = null;
        mOrientationListener = null;

        screenVideoSource = null;

        screenVideoTrack = null;
    }

    /**
     * Switches through the camera capturer's own switchCamera with no result handler, then sets
     * the position at once from the facing of the requested name.
     */
    private void switchCameraInternal(String cameraName) {
        // Only a CameraVideoCapturer can switch devices; any other capturer leaves the camera and
        // position unchanged.
        if (!(videoCapturer instanceof CameraVideoCapturer)) {
            e_2.a("Will not switch camera, video caputurer is not a camera",
                    "MediaResourceManager",
                    Thread.currentThread().getStackTrace()[2].getLineNumber()
            );
            return;
        }
        if (videoCallEnabled && videoCapturer != null) {
            e_2.a("Switch camera", "MediaResourceManager",
                    Thread.currentThread().getStackTrace()[2].getLineNumber());
            ((CameraVideoCapturer) videoCapturer).switchCamera(cameraName, null);
            // The position is read from the new camera after every switch.
            if (enumerator.isFrontFacing(cameraName)) {
                currentCameraPosition = NBMCameraPosition.FRONT;
            } else {
                currentCameraPosition = NBMCameraPosition.BACK;
            }
        } else {
            e_2.d("Failed to switch camera. Video: " + videoCallEnabled,
                    "MediaResourceManager",
                    Thread.currentThread().getStackTrace()[2].getLineNumber()
            );
        }
    }
}
