/*
 * Lists the nickName of each room user in a simple one-line row. The adapter keeps the caller's
 * list itself, not a copy, so changes to it show once the caller calls notifyDataSetChanged.
 */
package com.zalnotra.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velmeren.room.RoomUser;

import java.util.ArrayList;

/**
 * The names of the room's users; it shows the list it was given, as that list changes.
 */
public class MemberListAdapter extends BaseAdapter {
    private final Activity activity;
    private final ArrayList<RoomUser> users;

    public MemberListAdapter(Activity activity, ArrayList<RoomUser> users) {
        this.activity = activity;
        this.users = users;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list asks for no items or views.
        return users == null ? 0 : users.size();
    }

    @Override
    public RoomUser getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, as rows have no stable key here.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The row view is reused when the list passes one in; only its text is replaced.
            convertView = LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(users.get(position).nickName);
        return convertView;
    }
}
