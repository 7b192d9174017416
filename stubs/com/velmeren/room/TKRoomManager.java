// Stand-in for the classroom SDK (not served by any registry): the room service, held in memory (no server, no video).
package com.velmeren.room;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.tkwebrtc.RendererCommon;
import org.tkwebrtc.SurfaceViewRenderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * The classroom as this phone sees it. It holds the room in memory: the user who joined, the
 * others the classroom server named and the messages published in it, which it delivers to the
 * registered observers. No media engine is present, so the renderers asked to play a video,
 * a file or a shared screen stay blank.
 */
public class TKRoomManager {
    private static final TKRoomManager INSTANCE = new TKRoomManager();

    /**
     * Told when the room is joined, when a room message is published or deleted, which users
     * a getRoomUsers request found, and which user shares a screen.
     */
    public interface RoomObserver {
        void onRoomJoined();

        void onRoomMessage(boolean isDel, String msgId, String msgName, long ts, Object data, String fromId,
                           String associatedMsgId, String associatedUserId, JSONObject properties);

        void onRoomUsers(List<RoomUser> users, int total);

        void onShareScreen(String peerId);
    }

    private final List<RoomObserver> observers = new ArrayList<>();
    private final Map<String, RoomUser> users = new LinkedHashMap<>();
    /** The users sharing a screen. */
    private final Set<String> screens = new LinkedHashSet<>();
    private RoomUser mySelf = new RoomUser();

    public static TKRoomManager getInstance() {
        return INSTANCE;
    }

    /**
     * An observer added is told of the screens shared in the room.
     */
    public void addObserver(RoomObserver observer) {
        if (!observers.contains(observer)) observers.add(observer);
        for (String peerId : screens) observer.onShareScreen(peerId);
    }

    public void removeObserver(RoomObserver observer) {
        observers.remove(observer);
    }

    /**
     * Enters the room with the given options (serial, nickname, userrole...) as a new user, beside
     * the others in it (peerid, nickname, role, share_screen).
     */
    public void joinRoom(Map<String, Object> options, JSONArray others) {
        RoomUser me = new RoomUser();
        me.peerId = UUID.randomUUID().toString();
        me.nickName = options.get("nickname") == null ? "" : String.valueOf(options.get("nickname"));
        Object role = options.get("userrole");
        me.role = role == null || TextUtils.isEmpty(String.valueOf(role)) ? 2 : Integer.parseInt(String.valueOf(role));
        me.joinTime = System.currentTimeMillis();
        users.clear();
        screens.clear();
        users.put(me.peerId, me);
        for (int i = 0; others != null && i < others.length(); i++) {
            JSONObject other = others.optJSONObject(i);
            RoomUser user = new RoomUser();
            user.peerId = other.optString("peerid");
            user.nickName = other.optString("nickname");
            user.role = other.optInt("role");
            user.joinTime = me.joinTime;
            users.put(user.peerId, user);
            if (other.optBoolean("share_screen")) screens.add(user.peerId);
        }
        mySelf = me;
        for (RoomObserver observer : new ArrayList<>(observers)) {
            observer.onRoomJoined();
        }
    }

    public RoomUser getMySelf() {
        return mySelf;
    }

    public RoomUser getUser(String peerId) {
        return users.get(peerId);
    }

    /**
     * Everyone in the room, this user first.
     */
    public List<RoomUser> getUsers() {
        return new ArrayList<>(users.values());
    }

    /**
     * Finds the users with one of the roles (and, with search, whose name contains it), ordered
     * by the keys of order ("role", "ts": "asc" or "desc"), and reports those from index start to
     * end (both included) to the observers.
     */
    public void getRoomUsers(int[] roles, int start, int end, String search, HashMap<String, Object> order) {
        List<RoomUser> found = new ArrayList<>();
        for (RoomUser user : users.values()) {
            boolean roleMatches = false;
            for (int role : roles) {
                if (user.role == role) roleMatches = true;
            }
            if (roleMatches && (search == null || (user.nickName != null && user.nickName.contains(search)))) {
                found.add(user);
            }
        }
        if (order != null) {
            List<String> keys = new ArrayList<>(order.keySet());
            Collections.reverse(keys);
            for (final String key : keys) {
                Comparator<RoomUser> comparator = new Comparator<RoomUser>() {
                    @Override
                    public int compare(RoomUser a, RoomUser b) {
                        long x = "role".equals(key) ? a.role : a.joinTime;
                        long y = "role".equals(key) ? b.role : b.joinTime;
                        return x < y ? -1 : (x == y ? 0 : 1);
                    }
                };
                Collections.sort(found, "desc".equals(order.get(key)) ? Collections.reverseOrder(comparator) : comparator);
            }
        }
        List<RoomUser> page = new ArrayList<>();
        for (int i = Math.max(start, 0); i <= end && i < found.size(); i++) {
            page.add(found.get(i));
        }
        for (RoomObserver observer : new ArrayList<>(observers)) {
            observer.onRoomUsers(page, found.size());
        }
    }

    /**
     * Publishes a message to the room; the observers get it at once.
     */
    public void pubMsg(String msgName, String msgId, Object data) {
        for (RoomObserver observer : new ArrayList<>(observers)) {
            observer.onRoomMessage(false, msgId, msgName, System.currentTimeMillis(), data, mySelf.peerId,
                    null, null, new JSONObject());
        }
    }

    public void playVideo(String peerId, SurfaceViewRenderer renderer, RendererCommon.ScalingType scalingType) {
        renderer.setScalingType(scalingType);
    }

    public void playFile(String filePath, SurfaceViewRenderer renderer) {
    }

    public void playScreen(String screenId, SurfaceViewRenderer renderer) {
    }
}
