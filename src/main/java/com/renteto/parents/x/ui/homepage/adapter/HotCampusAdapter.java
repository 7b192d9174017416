/*
 * Shows hot campuses in a RecyclerView whose items are held by the BaseRecyclerAdapter superclass.
 * Each row is inflated from the recommended-campus template and wrapped in a holder whose view
 * fields ButterKnife fills when the holder is built. Binding then copies the campus name and
 * address into the row's text views.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.HotCampusResponse;
import com.renteto.parents.x.R;
import com.coding.qzy.baselibrary.widget.recycler.BaseRecyclerAdapter;

public class HotCampusAdapter extends BaseRecyclerAdapter<HotCampusResponse.ResultBean.HotCampus> {
    /**
     * Inflating with attachToRoot false gives the row the parent's layout params while leaving it
     * to RecyclerView to add the row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_campus_templete,parent,false);
        return new HotCampusViewHolder(view);
    }

    /**
     * The cast holds because every holder this adapter creates is a HotCampusViewHolder. The
     * campus name fills both the stamp view and the name view.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, HotCampusResponse.ResultBean.HotCampus data) {
        final HotCampusViewHolder viewHolder = (HotCampusViewHolder) holder;
        viewHolder.campusStamp.setText(data.name);
        viewHolder.campusName.setText(data.name);
        viewHolder.campusAddress.setText(data.address);
    }

    class HotCampusViewHolder extends BaseRecyclerAdapter<HotCampusResponse.ResultBean.HotCampus>.BaseViewHolder{
        @Bind(R.id.campusPhoto)
        ImageView campusPhoto;
        @Bind(R.id.campusStamp)
        TextView campusStamp;
        @Bind(R.id.campusName)
        TextView campusName;
        @Bind(R.id.campusAddress)
        TextView campusAddress;

        /**
         * Binding in the constructor sets each field before onBindItemViewHolder first reads it.
         */
        public HotCampusViewHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
