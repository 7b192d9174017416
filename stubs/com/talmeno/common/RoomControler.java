// Stand-in for the classroom SDK (not served by any registry): the features the room allows.
package com.talmeno.common;

/**
 * Classroom features the room allows.
 */
public class RoomControler {
    /** Whether a user's video may be shown full screen over the shared media. */
    private static boolean fullScreenVideo = true;

    public static boolean isFullScreenVideo() {
        return fullScreenVideo;
    }
}
