/*
 * Shows the sub-orders of one parent order as small rows, each with the course name and an ended
 * mark. The mark is 已结课 when is_finished is "1" and empty otherwise. updateData swaps the whole
 * list and redraws.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sub-orders (courses) of one parent order in the order list: name, and whether it has ended.
 */
public class SubOrderAdapter2 extends BaseAdapter {

    private List<ParentOrdersResponse.Result.ParentOrder.ParentSubOrder> subOrders = new ArrayList<>();

    public SubOrderAdapter2(List<ParentOrdersResponse.Result.ParentOrder.ParentSubOrder> subOrders) {
        updateData(subOrders);
    }

    public void updateData(List<ParentOrdersResponse.Result.ParentOrder.ParentSubOrder> subOrders) {
        // Holds the caller's list itself, not a copy, so the caller's edits show at the next
        // redraw. Null becomes an empty list, so getCount returns 0.
        this.subOrders = subOrders != null ? subOrders : new ArrayList<ParentOrdersResponse.Result.ParentOrder.ParentSubOrder>();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return subOrders.size();
    }

    @Override
    public ParentOrdersResponse.Result.ParentOrder.ParentSubOrder getItem(int position) {
        return subOrders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parent_sub_order, parent, false);
        }
        ParentOrdersResponse.Result.ParentOrder.ParentSubOrder subOrder = getItem(position);
        ((TextView) convertView.findViewById(R.id.subGoodsName)).setText(subOrder.sub_goods_name);
        ((TextView) convertView.findViewById(R.id.subGoodsState)).setText("1".equals(subOrder.is_finished) ? "已结课" : "");
        return convertView;
    }
}
