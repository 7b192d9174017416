/*
 * Hooks for listing files, switching playback on or off, and changing the local document.
 */
package com.talmeno.interfaces;

public interface ILocalControl {
    void onFileList();
    void playbackPlayAndPauseController(boolean isPlaying);
    void localChangeDoc();
}
