/*
 * Lists one-to-one course goods as RecyclerView rows whose holder, OneToOneVH, is given the goods
 * item and the context to draw from. Tapping a row opens the details screen for that item's
 * oto_id. setItems replaces the list and addItems appends to whatever list is current.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.GetOtoGoodsListResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.OneToOneVH;
import com.renteto.parents.x.ui.timetable.activity.OneToOneDetailsActivity;

import java.util.ArrayList;
import java.util.List;

public class OneToOneAdapter extends RecyclerView.Adapter {

    List<GetOtoGoodsListResponse.Result.GetOtoGoods> items = new ArrayList<>();
    /**
     * Must be an Activity, since a row tap casts it to one to open the details screen.
     */
    Context context;

    public OneToOneAdapter(Context context) {
        this.context = context;
    }

    @Override
    public OneToOneVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public OneToOneVH createItemHolder(ViewGroup parent, int viewType) {

        return new OneToOneVH(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_one_to_one, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((OneToOneVH) holder, position);
    }

    public void bindItem(final OneToOneVH holder, int position) {
        // Storing the item on the holder lets the click handler read the item bound last, not the
        // one from the first bind.
        holder.goods = items.get(position);
        holder.bind(context);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OneToOneDetailsActivity.startFrom((Activity) context, holder.goods.oto_id);
            }
        });
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public void addItems(List<GetOtoGoodsListResponse.Result.GetOtoGoods> list) {
        items.addAll(list);
        notifyDataSetChanged();
    }

    public void setItems(List<GetOtoGoodsListResponse.Result.GetOtoGoods> list) {
        // A null list keeps the current items, though rows are still redrawn; a non-null list is
        // kept by reference, so addItems later appends to the caller's list.
        if (list != null) {
            items = list;
        }
        notifyDataSetChanged();
    }
}
