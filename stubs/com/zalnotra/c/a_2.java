// Stand-in for the classroom SDK (not served by any registry): the callback told how entering a room or a playback ended.
package com.zalnotra.c;

/**
 * Told how a request to enter a classroom or a recorded lesson ended: 0 when it succeeded, an
 * error code otherwise.
 */
public interface a_2 {
    void callBack(int code);
}
