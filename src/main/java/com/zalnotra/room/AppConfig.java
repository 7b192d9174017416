/*
 * Compile-time switches for classroom features; each method returns a constant, so nothing changes
 * while the app runs.
 */
package com.zalnotra.room;

/**
 * Classroom features switched on in this app.
 */
public class AppConfig {

    /**
     * One flag for the five tool checks below, so changing it turns all of them on or off
     * together; the three later checks return their own constant true.
     */
    private static final boolean TOOLS = true;

    public static boolean isAnswerToolEnabled() {
        return TOOLS;
    }

    public static boolean isTurntableToolEnabled() {
        return TOOLS;
    }

    public static boolean isTimerToolEnabled() {
        return TOOLS;
    }

    public static boolean isGrabToolEnabled() {
        return TOOLS;
    }

    public static boolean isWhiteboardToolEnabled() {
        return TOOLS;
    }

    public static boolean isFullScreenVideoEnabled() {
        return true;
    }

    public static boolean isAdminFilesShown() {
        return true;
    }

    public static boolean isVideoSortEnabled() {
        return true;
    }
}
