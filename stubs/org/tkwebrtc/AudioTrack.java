// Stand-in for the classroom WebRTC library org.tkwebrtc (not served by any registry): an audio track that can
// be switched on and off; its sink is told about the audio it carries.
package org.tkwebrtc;

public class AudioTrack {

    private final String id;
    private final AudioSource source;
    private final AudioSink sink;
    private boolean enabled = true;

    AudioTrack(String id, AudioSource source, AudioSink sink) {
        this.id = id;
        this.source = source;
        this.sink = sink;
    }

    public boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }

    public void dispose() {
        enabled = false;
    }

    public interface AudioSink {
        void onAudioVolume(int volume);

        boolean onAudioData(byte[] audioData, int bitsPerSample, int sampleRate, int numberOfChannels, int numberOfFrames);
    }
}
