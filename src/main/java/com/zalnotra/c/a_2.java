package com.zalnotra.c;

/**
 * Told how a request to enter a classroom or a recorded lesson ended: 0 when it succeeded, an
 * error code otherwise.
 */
public interface a_2 {
    void callBack(int code);
}
