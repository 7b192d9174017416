/*
 * Static fields hold the current classroom's state for the whole process, with no locking and no
 * reset of their own; whoever opens or leaves a room must set and clear them.
 */
package com.zalnotra.common;

import com.velmeren.room.RoomUser;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * State of the current classroom shared by its screens.
 */
public class RoomState {
    public static boolean isFullScreen;
    public static boolean isVideoWhiteboardOpen;
    /**
     * Starts empty rather than null, so readers can use it before anything is cached.
     */
    public static JSONArray cachedJsonArray = new JSONArray();
    /**
     * Final, so the list object never changes; users are added to and removed from it in place.
     */
    public static final List<RoomUser> playingUsers = new ArrayList<>();
    public static final List<RoomUser> memberList = new ArrayList<>();
}
