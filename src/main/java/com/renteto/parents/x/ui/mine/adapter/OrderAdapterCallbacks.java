package com.renteto.parents.x.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renteto.parents.api.response.ParentOrdersResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.viewholder.OrderVH;

import java.util.ArrayList;
import java.util.List;

/**
 * The parent's orders, each shown by an OrderVH with the actions its status allows (pay before
 * the payment time runs out, cancel, comment, delete).
 */
public class OrderAdapterCallbacks extends BaseAdapter {
    private final List<ParentOrdersResponse.Result.ParentOrder> orders = new ArrayList<>();
    private final int timeOut;
    private final OnOrderActionListener listener;

    /**
     * timeOut is the time an order may stay unpaid, as the order list reports it.
     */
    public OrderAdapterCallbacks(List<ParentOrdersResponse.Result.ParentOrder> orders, int timeOut, OnOrderActionListener listener) {
        this.timeOut = timeOut;
        this.listener = listener;
        appendOrders(orders);
    }

    public void appendOrders(List<ParentOrdersResponse.Result.ParentOrder> orders) {
        if (orders != null) {
            this.orders.addAll(orders);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public ParentOrdersResponse.Result.ParentOrder getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OrderVH holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_parent_order, parent, false);
            holder = new OrderVH(convertView);
            convertView.setTag(holder);
        } else {
            holder = (OrderVH) convertView.getTag();
        }
        holder.bindOrderWithActions(getItem(position), position, timeOut, listener);
        return convertView;
    }

    /**
     * What the screen does for an order. The order rows report through the on...Order names,
     * which pass on to the on...Click names the screen implements.
     */
    public abstract static class OnOrderActionListener {
        public abstract void onOrderClick(String orderId, int orderType);

        public abstract void onPayClick(String orderId, String isOnline, int orderType);

        public abstract void onCancelClick(String orderId);

        public abstract void onEvaluateClick(ParentOrdersResponse.Result.ParentOrder order);

        public abstract void onCampusClick(String campusId);

        public abstract void onDeleteClick(String orderId);

        public void onPayOrder(String orderId, String isOnline, int orderType) {
            onPayClick(orderId, isOnline, orderType);
        }

        public void onCancelOrder(String orderId) {
            onCancelClick(orderId);
        }

        public void onCommentOrder(ParentOrdersResponse.Result.ParentOrder order) {
            onEvaluateClick(order);
        }

        public void onDeleteOrder(String orderId) {
            onDeleteClick(orderId);
        }
    }
}
