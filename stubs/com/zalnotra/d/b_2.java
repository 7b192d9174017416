// Stand-in for the classroom SDK (not served by any registry): its entry: enters a room or a playback and opens the room screen.
package com.zalnotra.d;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.talmeno.manage.WhiteBoradConfig;
import com.velmeren.room.TKPlayBackManager;
import com.velmeren.room.TKRoomManager;
import com.zalnotra.room.RoomManager;
import com.zalnotra.tools.g;
import com.zalnotra.tools.q;
import com.zalnotra.ui.classroom.ClassroomActivity;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Scanner;

/**
 * Entry to the classroom: enters a live room (a) or plays a recorded lesson (c), reports the
 * outcome to the registered callbacks and opens the room screen. The room is the in-memory one of
 * TKRoomManager.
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
     * Enters the live room that options describe (serial, nickname, userrole, password...): the
     * classroom server gives the room's courseware and the others in it, then the room is joined
     * and its screen opened.
     */
    public void a(final Activity activity, final Map<String, Object> options) {
        q.start();
        g.log("enter room " + options.get("serial"));
        Object roomType = options.get("roomtype");
        if (roomType != null) RoomManager.getInstance().setRoomType(Integer.parseInt(String.valueOf(roomType)));
        askRoom(options, new Answer() {
            @Override
            public void on(JSONObject room) {
                TKRoomManager.getInstance().joinRoom(options, room.optJSONArray("users"));
                WhiteBoradConfig.getsInstance().onRoomFiles(room.optJSONArray("files"));
                report(activity, false, 0);
            }
        });
    }

    /**
     * Plays the recorded lesson at options' "path" on the room screen, as long as the classroom
     * server says the lesson's recording is.
     */
    public void c(final Activity activity, final Map<String, Object> options) {
        q.start();
        g.log("play back " + options.get("serial"));
        askRoom(options, new Answer() {
            @Override
            public void on(JSONObject room) {
                TKPlayBackManager.getInstance().startPlayback(String.valueOf(options.get("path")), room.optLong("length"));
                report(activity, true, 0);
            }
        });
    }

    private interface Answer {
        void on(JSONObject room);
    }

    /**
     * Asks the classroom server at options' "host" for the room of options' serial (telling it who
     * enters, options' nickname) and gives its answer to then on the main thread. A request the
     * server refuses or does not answer reports a non-zero code.
     */
    private void askRoom(Map<String, Object> options, final Answer then) {
        final String url = options.get("host") + "classroom/room";
        Uri.Builder form = new Uri.Builder().appendQueryParameter("serial", String.valueOf(options.get("serial")));
        if (options.get("nickname") != null) form.appendQueryParameter("nickname", String.valueOf(options.get("nickname")));
        final String body = form.build().getEncodedQuery();
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject answer = null;
                try {
                    HttpURLConnection http = (HttpURLConnection) new URL(url).openConnection();
                    http.setRequestMethod("POST");
                    http.setDoOutput(true);
                    http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    OutputStream out = http.getOutputStream();
                    out.write(body.getBytes("UTF-8"));
                    out.close();
                    Scanner in = new Scanner(http.getInputStream(), "UTF-8").useDelimiter("\\A");
                    answer = new JSONObject(in.hasNext() ? in.next() : "{}");
                    in.close();
                } catch (Exception e) {
                    g.log("room not reached: " + e);
                }
                final JSONObject room = answer;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (room == null || !room.optBoolean("status")) {
                            report(null, false, -1);
                            return;
                        }
                        then.on(room.optJSONObject("result"));
                    }
                });
            }
        }).start();
    }

    /**
     * Tells the callback the outcome; on success opens the room screen from activity (from the
     * application when activity has finished).
     */
    private void report(final Activity activity, final boolean playback, final int code) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (resultCallback != null) {
                    resultCallback.callBack(code);
                } else {
                    q.a();
                }
                if (activity != null) {
                    Context from = activity.isFinishing() ? activity.getApplicationContext() : activity;
                    Intent room = new Intent(from, ClassroomActivity.class).putExtra(ClassroomActivity.PLAYBACK, playback);
                    if (from != activity) room.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    from.startActivity(room);
                }
            }
        });
    }
}
