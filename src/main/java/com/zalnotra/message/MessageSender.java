package com.zalnotra.message;

import com.velmeren.room.TKRoomManager;

/**
 * Publishes to the room that a classroom tool was started, so that every participant opens it.
 */
public class MessageSender {
    private static final MessageSender INSTANCE = new MessageSender();

    public static MessageSender getInstance() {
        return INSTANCE;
    }

    public void sendAnswerTool() {
        TKRoomManager.getInstance().pubMsg("AnswerTool", "AnswerTool", null);
    }

    public void sendGrabTool() {
        TKRoomManager.getInstance().pubMsg("GrabTool", "GrabTool", null);
    }

    public void sendTimerTool() {
        TKRoomManager.getInstance().pubMsg("TimerTool", "TimerTool", null);
    }

    public void sendWhiteboardTool() {
        TKRoomManager.getInstance().pubMsg("WhiteboardTool", "WhiteboardTool", null);
    }
}
