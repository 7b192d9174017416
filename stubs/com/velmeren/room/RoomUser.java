// Stand-in for the classroom SDK (not served by any registry): a participant of the room.
package com.velmeren.room;

/**
 * A participant of the classroom: who it is, its role (0 teacher, 1 assistant, 2 student, 4
 * patrol) and the state of its video.
 */
public class RoomUser {
    public String peerId = "";
    public String nickName;
    public int role = -1;
    /** When the user joined the room, in milliseconds. */
    public long joinTime;
    /** 0 publishes nothing, 1 audio, 2 video, 3 audio and video, 4 inactive. */
    public int publishState;
    public boolean hasVideo;
    public boolean disablevideo;
}
