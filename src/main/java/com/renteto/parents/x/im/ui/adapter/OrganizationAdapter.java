/*
 * Flattens one or more organization levels into a single RecyclerView list: for each
 * OrganizationInfo its sub-department DataBeans come first, then its Friends. The row kind is
 * decided by the object's class, so a Friend is a person and anything else is a department. A tap
 * reports the row object, its position and that kind to the ItemClickListener. bindSelection is
 * protected and runs for every row, so a subclass can drive the check box row by row.
 */
package com.renteto.parents.x.im.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.renteto.parents.api.dao.Friend;
import com.renteto.parents.api.response.OrganizationResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.im.entity.OrganizationInfo;
import com.renteto.parents.x.im.ui.adapter.listener.ItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One level of the organization: first its departments (type 0, reported as the department's
 * DataBean), then its people (type 1, reported as a Friend).
 */
public class OrganizationAdapter extends RecyclerView.Adapter<OrganizationAdapter.RowHolder> {
    static final int TYPE_DEPARTMENT = 0;
    static final int TYPE_PERSON = 1;

    protected final Activity activity;
    /**
     * Holds DataBeans and Friends together in display order. The item's class, not a separate
     * field, tells the two apart.
     */
    private final List<Object> rows = new ArrayList<>();
    private ItemClickListener itemClickListener;

    public OrganizationAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<OrganizationInfo> infos) {
        rows.clear();
        if (infos != null) {
            for (OrganizationInfo info : infos) {
                // With two infos A and B, the rows run: A's departments, A's people, B's
                // departments, then B's people.
                rows.addAll(info.getDepartments());
                rows.addAll(info.getUser_info());
            }
        }
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // Any row that is not a Friend counts as a department and is cast to DataBean when bound.
        return rows.get(position) instanceof Friend ? TYPE_PERSON : TYPE_DEPARTMENT;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(activity).inflate(R.layout.item_im_organization, parent, false));
    }

    @Override
    public void onBindViewHolder(final RowHolder holder, int position) {
        final Object row = rows.get(position);
        final int type = getItemViewType(position);
        if (type == TYPE_PERSON) {
            Friend friend = (Friend) row;
            // People show their plain name here, not their display name.
            holder.tv_name.setText(friend.getName());
            holder.iv_avatar.setVisibility(View.VISIBLE);
            Glide.with(activity)
                    .load(friend.getPortraitUri())
                    .apply(new RequestOptions().placeholder(R.mipmap.de_default_portrait).error(R.mipmap.de_default_portrait))
                    .into(holder.iv_avatar);
        } else {
            holder.tv_name.setText(((OrganizationResponse.ResultBean.DataBean) row).name);
            holder.iv_avatar.setVisibility(View.GONE);
        }
        // Runs for every row after its text and picture are set, so an override sees both the row
        // object and its kind.
        bindSelection(holder.cb_select, row, type);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // Row and type are captured at bind time, while the position is read when
                    // tapped and can be -1 if the row has just been removed.
                    itemClickListener.onItemClick(v, row, holder.getAdapterPosition(), type);
                }
            }
        });
    }

    /**
     * Here nobody is picked, so the check box stays hidden.
     */
    protected void bindSelection(CheckBox checkBox, Object row, int type) {
        checkBox.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final CheckBox cb_select;
        final ImageView iv_avatar;
        final TextView tv_name;

        RowHolder(View itemView) {
            super(itemView);
            cb_select = (CheckBox) itemView.findViewById(R.id.cb_im_org_select);
            iv_avatar = (ImageView) itemView.findViewById(R.id.iv_im_org_avatar);
            tv_name = (TextView) itemView.findViewById(R.id.tv_im_org_name);
        }
    }
}
