// Stand-in for the classroom SDK (not served by any registry): the media engine's parameters.
package com.velmeren.media;

/**
 * The classroom's media engine; its parameters say how the local camera and microphone are used.
 */
public class TKMediaEngine {

    public static class NBMPeerConnectionParameters {
        public boolean videoCallEnabled;
        public boolean loopback;
        public boolean noAudioProcessing;
        public int videoWidth;
        public int videoHeight;
        public int videoFps;
    }
}
