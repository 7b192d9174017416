/*
 * Shows a grid of Friends, each as its portrait and name. The adapter works from its own copy of
 * whatever setData receives. Portraits load through Glide, with the default portrait shown while
 * loading and on error. The grid has no click handling.
 */
package com.renteto.parents.x.im.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chosen members of a group being created: picture and name in a grid.
 */
public class CreateGroupMembersAdapter extends RecyclerView.Adapter<CreateGroupMembersAdapter.MemberHolder> {
    private final Activity activity;
    /**
     * An owned copy, so later changes to the caller's list do not show until setData is called
     * again.
     */
    private final List<Friend> friends = new ArrayList<>();

    public CreateGroupMembersAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<Friend> friends) {
        // Clearing first makes setData replace the list rather than append to it. A null argument
        // leaves the grid empty.
        this.friends.clear();
        if (friends != null) this.friends.addAll(friends);
        notifyDataSetChanged();
    }

    @Override
    public MemberHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MemberHolder(LayoutInflater.from(activity).inflate(R.layout.item_im_member_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(MemberHolder holder, int position) {
        Friend friend = friends.get(position);
        // An empty or null display name falls back to the plain name. A member with no display
        // name shows its name.
        holder.tv_name.setText(TextUtils.isEmpty(friend.getDisplayName()) ? friend.getName() : friend.getDisplayName());
        Glide.with(activity)
                .load(friend.getPortraitUri())
                .apply(new RequestOptions().placeholder(R.mipmap.de_default_portrait).error(R.mipmap.de_default_portrait))
                .into(holder.iv_avatar);
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    static class MemberHolder extends RecyclerView.ViewHolder {
        final ImageView iv_avatar;
        final TextView tv_name;

        MemberHolder(View itemView) {
            super(itemView);
            iv_avatar = (ImageView) itemView.findViewById(R.id.iv_im_member_avatar);
            tv_name = (TextView) itemView.findViewById(R.id.tv_im_member_name);
        }
    }
}
