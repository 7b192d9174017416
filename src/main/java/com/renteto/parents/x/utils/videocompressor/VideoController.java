/*
 * convertVideo opens the source with a MediaExtractor, selects every audio and video track and
 * registers each one with an MPEG-4 MediaMuxer. It then reads samples in the extractor's order and
 * writes each to its mapped muxer track with its time and key-frame flag. The first pass over the
 * tracks also sizes the shared read buffer and finds the longest duration for progress. The muxer
 * must be started after all tracks are added and stopped before it is released; the finally block
 * releases both objects whatever the outcome.
 */
package com.renteto.parents.x.utils.videocompressor;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Writes a video into a new MP4 file: the audio and video tracks are copied sample by sample into
 * a fresh MP4 container (MediaExtractor to MediaMuxer). The streams themselves are not re-encoded.
 */
public class VideoController {

    private static final String TAG = "VideoController";
    private static final VideoController INSTANCE = new VideoController();

    public interface ProgressListener {
        void onProgress(float percent);
    }

    public static VideoController getInstance() {
        return INSTANCE;
    }

    /**
     * Blocks until dest is written.
     *
     * @param quality the wanted quality level; the copied streams keep the quality they have
     * @param listener told how far the copy is (0 to 100), may be null
     * @return whether dest was written
     */
    public boolean convertVideo(String sourcePath, String destPath, int quality, ProgressListener listener) {
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(sourcePath);
            muxer = new MediaMuxer(destPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int trackCount = extractor.getTrackCount();
            // Maps each source track index to its muxer track index, with -1 for tracks that are
            // neither video nor audio; those tracks are also never selected.
            int[] outTracks = new int[trackCount];
            // Starts at 1 MiB and only grows to the largest KEY_MAX_INPUT_SIZE, so a track
            // declaring 2 MiB per sample gets a 2 MiB buffer.
            int bufferSize = 1024 * 1024;
            long duration = 0;
            for (int i = 0; i < trackCount; i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime == null || !(mime.startsWith("video/") || mime.startsWith("audio/"))) {
                    outTracks[i] = -1;
                    continue;
                }
                extractor.selectTrack(i);
                outTracks[i] = muxer.addTrack(format);
                if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                    bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
                }
                if (format.containsKey(MediaFormat.KEY_DURATION)) {
                    duration = Math.max(duration, format.getLong(MediaFormat.KEY_DURATION));
                }
            }
            // MediaMuxer accepts no addTrack after start, so the loop above must finish first.
            muxer.start();
            ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            while (true) {
                info.offset = 0;
                // readSampleData returns -1 once the selected tracks have no samples left, which
                // ends the loop.
                info.size = extractor.readSampleData(buffer, 0);
                if (info.size < 0) {
                    break;
                }
                int track = extractor.getSampleTrackIndex();
                info.presentationTimeUs = extractor.getSampleTime();
                // Only the sync flag is carried over, translated into the muxer's key-frame flag;
                // other extractor flags are dropped.
                info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
                if (outTracks[track] >= 0) {
                    muxer.writeSampleData(outTracks[track], buffer, info);
                }
                // duration stays 0 when no track declared one; progress is then skipped instead of
                // dividing by zero.
                if (listener != null && duration > 0) {
                    // A sample at 5,000,000 µs of a 20,000,000 µs video reports 25; min caps a
                    // sample time past the declared duration at 100.
                    listener.onProgress(Math.min(100f, info.presentationTimeUs * 100f / duration));
                }
                extractor.advance();
            }
            muxer.stop();
            return true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "could not write " + destPath, e);
            return false;
        } finally {
            extractor.release();
            if (muxer != null) {
                // A release failure is logged instead of thrown, so it cannot replace the result
                // already being returned from the try or catch.
                try {
                    muxer.release();
                } catch (RuntimeException e) {
                    Log.e(TAG, "could not release the muxer", e);
                }
            }
        }
    }
}
