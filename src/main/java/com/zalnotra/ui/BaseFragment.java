/*
 * Base for the classroom fragments: onCreateView inflates the layout a subclass names, and
 * onViewCreated passes that view to initViews. From onCreate to onDestroy, an observer registered
 * with the room manager forwards room-joined and room-message events to the subclass's handlers.
 */
package com.zalnotra.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velmeren.room.RoomUser;
import com.velmeren.room.TKRoomManager;

import org.json.JSONObject;

import java.util.List;

/**
 * Fragment of the classroom: inflates getLayoutId(), hands the view to initViews, and while it
 * exists receives the room's events.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Forwards only the joined and message callbacks; user-list and screen-share callbacks end
     * here with no effect.
     */
    private final TKRoomManager.RoomObserver roomObserver = new TKRoomManager.RoomObserver() {
        @Override
        public void onRoomJoined() {
            BaseFragment.this.onRoomJoined();
        }

        @Override
        public void onRoomMessage(boolean isDel, String msgId, String msgName, long ts, Object data, String fromId,
                                  String associatedMsgId, String associatedUserId, JSONObject properties) {
            BaseFragment.this.onRoomMessage(isDel, msgId, msgName, ts, data, fromId, associatedMsgId, associatedUserId, properties);
        }

        @Override
        public void onRoomUsers(List<RoomUser> users, int total) {
        }

        @Override
        public void onShareScreen(String peerId) {
        }
    };

    protected abstract int getLayoutId();

    protected abstract void initViews(View view);

    protected abstract void onRoomJoined();

    protected abstract void onRoomLeft();

    protected abstract void onRoomClosed();

    protected abstract void onRoomMessage(boolean isDel, String msgId, String msgName, long ts, Object msgInfo,
                                          String fromId, String associatedMsgId, String associatedUserId, JSONObject properties);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer lives with the fragment, not with its view, so a subclass may get events
        // before onCreateView or after onDestroyView and must not assume its views exist.
        TKRoomManager.getInstance().addObserver(roomObserver);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
    }

    @Override
    public void onDestroy() {
        // Removing the observer before super.onDestroy stops events from reaching a fragment that
        // is being destroyed.
        TKRoomManager.getInstance().removeObserver(roomObserver);
        super.onDestroy();
    }
}
