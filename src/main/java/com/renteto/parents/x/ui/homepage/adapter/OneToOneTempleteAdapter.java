/*
 * Shows one-to-one goods as cards inflated from item_one_to_one; the base adapter hands each goods
 * item to the bind step, which passes it to a OneToOneVH holder.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.OneToOneVH;
import com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter;

/**
 * One-to-one goods under the filter header of the new search template.
 */
public class OneToOneTempleteAdapter extends BaseRecyclerAdapter<GetOtoGoodsListResponse.Result.GetOtoGoods> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new OneToOneVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_one_to_one, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, GetOtoGoodsListResponse.Result.GetOtoGoods data) {
        OneToOneVH viewHolder = (OneToOneVH) holder;
        // The holder reads its goods field inside bind, so the field must be set before bind is
        // called.
        viewHolder.goods = data;
        viewHolder.bind(holder.itemView.getContext());
    }
}
