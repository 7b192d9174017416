/*
 * Lays out group members in a RecyclerView under at most one header view. When a header is set it
 * takes position 0 and every member moves one position later. headerCount is the single offset
 * used by the view type, the item count, binding and the click report, so all four agree. setData
 * and addHeaderView each refresh the whole list.
 */
package com.renteto.parents.x.im.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renteto.parents.api.dao.GroupMember;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.ui.adapter.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of a group under an optional header view (the group's details). A tap on a member
 * reports the GroupMember and its index in the member list.
 */
public class GroupMembersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_MEMBER = 1;

    private final Activity activity;
    private final List<GroupMember> members = new ArrayList<>();
    private View headerView;
    private ItemClickListener itemClickListener;

    public GroupMembersAdapter(Activity activity) {
        this.activity = activity;
    }

    public void addHeaderView(View headerView) {
        // Only one header is kept: a second call replaces the first, and null removes it.
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setData(List<GroupMember> members) {
        this.members.clear();
        if (members != null) this.members.addAll(members);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private int headerCount() {
        // The offset between adapter positions and member indexes, which is 1 with a header and 0
        // without.
        return headerView == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        return position < headerCount() ? TYPE_HEADER : TYPE_MEMBER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // The header is the caller's own view, so it gets RecyclerView layout params here:
            // full width, and as tall as its content.
            headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return new MemberHolder(LayoutInflater.from(activity).inflate(R.layout.item_im_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The header is shown as given, so only member rows need data bound.
        if (!(viewHolder instanceof MemberHolder)) return;
        final MemberHolder holder = (MemberHolder) viewHolder;
        // With a header, position 3 is member index 2; without one, it is member index 3.
        final GroupMember member = members.get(position - headerCount());
        holder.tv_name.setText(member.user_name);
        Glide.with(activity)
                .load(member.user_avatar)
                .apply(new RequestOptions().placeholder(R.mipmap.de_default_portrait).error(R.mipmap.de_default_portrait))
                .into(holder.iv_avatar);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Reports the member index rather than the adapter position, with TYPE_MEMBER
                    // (1) as the type. For example, the first member under a header reports 0.
                    itemClickListener.onItemClick(v, member, holder.getAdapterPosition() - headerCount(), TYPE_MEMBER);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return headerCount() + members.size();
    }

    static class MemberHolder extends RecyclerView.ViewHolder {
        final ImageView iv_avatar;
        final TextView tv_name;

        MemberHolder(View itemView) {
            super(itemView);
            iv_avatar = (ImageView) itemView.findViewById(R.id.iv_im_avatar);
            tv_name = (TextView) itemView.findViewById(R.id.tv_im_name);
        }
    }
}
