/*
 * Fills a list of contacts from the adapter's own copy of the Friend list, given at construction
 * or replaced by setFriends. Each row reuses a recycled view when one is offered and shows the
 * display name, or the name when that is empty. Portraits load through Glide, with the default
 * portrait shown while loading and on failure.
 */
package com.renteto.parents.x.im.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The contact list: picture and name of each contact, the remark name when one is set.
 */
public class FriendListAdapter extends BaseAdapter {
    private final Context context;
    private final List<Friend> friends = new ArrayList<>();

    public FriendListAdapter(Context context, List<Friend> friends) {
        this.context = context;
        // The list is copied, so later changes to the caller's list only show after setFriends is
        // called.
        if (friends != null) this.friends.addAll(friends);
    }

    public void setFriends(List<Friend> friends) {
        this.friends.clear();
        if (friends != null) this.friends.addAll(friends);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return friends.size();
    }

    @Override
    public Friend getItem(int position) {
        return friends.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow a contact across setFriends.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when the list offers none to recycle. A recycled row has both
        // its text and its picture overwritten below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_im_contact, parent, false);
        }
        Friend friend = friends.get(position);
        ((TextView) convertView.findViewById(R.id.tv_im_name)).setText(
                TextUtils.isEmpty(friend.getDisplayName()) ? friend.getName() : friend.getDisplayName());
        Glide.with(context)
                .load(friend.getPortraitUri())
                .apply(new RequestOptions().placeholder(R.mipmap.de_default_portrait).error(R.mipmap.de_default_portrait))
                .into((ImageView) convertView.findViewById(R.id.iv_im_avatar));
        return convertView;
    }
}
