/*
 * Lists Groups in a RecyclerView using the contact row layout. Each row shows the group name and
 * picture, with a group placeholder while loading and on failure. setData replaces the adapter's
 * own copy of the list. A tap passes the group, its current position and the fixed type 0 to the
 * ItemClickListener, if one is set.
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
import com.renteto.parents.api.dao.Groups;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.ui.adapter.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's groups; a tap reports the group to the listener.
 */
public class GroupListAdapter extends RecyclerView.Adapter<GroupListAdapter.GroupHolder> {
    private final Activity activity;
    /**
     * An owned copy that setData refills. A null argument leaves it empty.
     */
    private final List<Groups> groups = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public GroupListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<Groups> groups) {
        this.groups.clear();
        if (groups != null) this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(activity).inflate(R.layout.item_im_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(final GroupHolder holder, int position) {
        // Captured for the click listener, so a tap reports the group this holder was bound to,
        // while the position is read at the time of the tap.
        final Groups group = groups.get(position);
        holder.tv_name.setText(group.group_name);
        Glide.with(activity)
                .load(group.group_avatar)
                .apply(new RequestOptions().placeholder(R.mipmap.group_header_bg).error(R.mipmap.group_header_bg))
                .into(holder.iv_avatar);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing. A listener set after binding still gets
                // taps, because the field is read at tap time.
                if (itemClickListener != null) {
                    // The last argument is always 0 here, since every row is of the same kind.
                    itemClickListener.onItemClick(v, group, holder.getAdapterPosition(), 0);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    static class GroupHolder extends RecyclerView.ViewHolder {
        final ImageView iv_avatar;
        final TextView tv_name;

        GroupHolder(View itemView) {
            super(itemView);
            iv_avatar = (ImageView) itemView.findViewById(R.id.iv_im_avatar);
            tv_name = (TextView) itemView.findViewById(R.id.tv_im_name);
        }
    }
}
