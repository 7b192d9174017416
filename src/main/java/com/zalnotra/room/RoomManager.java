package com.zalnotra.room;

/**
 * The kind of the current classroom: 0 a one-to-one lesson, other values a class of several
 * students.
 */
public class RoomManager {
    private static final RoomManager INSTANCE = new RoomManager();
    private int roomType;

    public static RoomManager getInstance() {
        return INSTANCE;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }
}
