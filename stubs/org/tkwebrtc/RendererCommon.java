// Stand-in for the classroom WebRTC library org.tkwebrtc (not served by any registry): how a renderer fits video
// into its view, and the events it reports.
package org.tkwebrtc;

public class RendererCommon {

    public enum ScalingType {
        SCALE_ASPECT_FIT, SCALE_ASPECT_BALANCED
    }

    public interface RendererEvents {
    }
}
