// Stand-in for the classroom WebRTC library org.tkwebrtc (not served by any registry): a source of video frames;
// its data sinks see every frame it gets.
package org.tkwebrtc;

import java.util.ArrayList;
import java.util.List;

public class VideoSource {

    private final List<VideoDataSink> sinks = new ArrayList<>();
    private int width;
    private int height;
    private int fps;

    public void adaptOutputFormat(int width, int height, int fps) {
        this.width = width;
        this.height = height;
        this.fps = fps;
    }

    public void registerDataSink(VideoDataSink sink) {
        sinks.add(sink);
    }

    void deliver(VideoRenderer.I420Frame frame) {
        for (VideoDataSink sink : new ArrayList<>(sinks)) {
            sink.onVideoData(frame);
        }
    }

    public void dispose() {
        sinks.clear();
    }

    public interface VideoDataSink {
        boolean onVideoData(VideoRenderer.I420Frame frame);
    }
}
