// Stand-in for the classroom WebRTC library org.tkwebrtc (not served by any registry): makes the sources and
// tracks of local media.
package org.tkwebrtc;

public class PeerConnectionFactory {

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource();
    }

    public AudioTrack createAudioTrack(String id, AudioSource source, AudioTrack.AudioSink sink) {
        return new AudioTrack(id, source, sink);
    }

    public VideoSource createVideoSource(VideoCapturer capturer) {
        return new VideoSource();
    }

    public VideoSourceEx createVideoSourceEx() {
        return new VideoSourceEx();
    }

    public VideoTrack createVideoTrack(String id, VideoSource source) {
        return new VideoTrack(id, source);
    }
}
