package com.zalnotra.d;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.velmeren.room.TKPlayBackManager;
import com.velmeren.room.TKRoomManager;
import com.zalnotra.room.RoomManager;
import com.zalnotra.tools.g;
import com.zalnotra.tools.q;

import java.util.Map;

/**
 * Entry to the classroom: enters a live room (a) or plays a recorded lesson (c), and reports the
 * outcome to the registered callbacks. The room is the in-memory one of TKRoomManager.
 */
public class b_2 {
    /** Host of the classroom server, from the setting "classroom.host". */
    public static String a = System.getProperty("classroom.host", "");

    private static final b_2 INSTANCE = new b_2();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private com.zalnotra.c.a_2 resultCallback;
    private com.zalnotra.c.b_2 roomCallback;

    public static b_2 a() {
        return INSTANCE;
    }

    /**
     * Registers who is told the outcome of requests and what happens in the room.
     */
    public void a(com.zalnotra.c.a_2 resultCallback, com.zalnotra.c.b_2 roomCallback) {
        this.resultCallback = resultCallback;
        this.roomCallback = roomCallback;
    }

    /**
     * Enters the live room that options describe (serial, nickname, userrole, password...).
     */
    public void a(Activity activity, Map<String, Object> options) {
        q.start();
        g.log("enter room " + options.get("serial"));
        Object roomType = options.get("roomtype");
        if (roomType != null) RoomManager.getInstance().setRoomType(Integer.parseInt(String.valueOf(roomType)));
        TKRoomManager.getInstance().joinRoom(options);
        report(0);
    }

    /**
     * Plays the recorded lesson at options' "path".
     */
    public void c(Activity activity, Map<String, Object> options) {
        q.start();
        g.log("play back " + options.get("serial"));
        TKPlayBackManager.getInstance().startPlayback(String.valueOf(options.get("path")));
        report(0);
    }

    private void report(final int code) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (resultCallback != null) {
                    resultCallback.callBack(code);
                } else {
                    q.a();
                }
            }
        });
    }
}
