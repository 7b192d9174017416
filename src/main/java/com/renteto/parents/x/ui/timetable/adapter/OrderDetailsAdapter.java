/*
 * Shows one order's sub-orders as a flat list in which item_type decides how each shared info-row
 * view is filled. Order status and isOnline are read only when a row binds, and their setters do
 * not notify, so they take effect on the next rebind, such as one caused by setData. Taps on
 * course rows and on their quit action go to the OnSubOrderClickListener given at construction.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.api.response.MyOrderDetailsResponse;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The courses of an order by campus: a campus row (item_type 1), its courses (2) and a closing
 * row (3). A tap on a course reports it; a paid offline order offers "退班" on each course.
 */
public class OrderDetailsAdapter extends RecyclerView.Adapter<OrderDetailsAdapter.RowViewHolder> {
    /** Status of a paid order. */
    private static final int STATUS_PAID = 1;
    private final Context context;
    /**
     * May be null; each click handler checks it.
     */
    private final OnSubOrderClickListener listener;
    private final List<MyOrderDetailsResponse.ResultBean.CampusOrderBean.SubOrderBean> rows = new ArrayList<>();
    /**
     * Starts at 0, which is not STATUS_PAID, so no quit action shows until setOrderStatus(1).
     */
    private int orderStatus;
    /**
     * Null or any value other than "1" counts as an offline order.
     */
    private String isOnline;

    public OrderDetailsAdapter(Context context, OnSubOrderClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    /**
     * Copies the list; null gives an empty list, and the whole list is rebound.
     */
    public void setData(List<MyOrderDetailsResponse.ResultBean.CampusOrderBean.SubOrderBean> rows) {
        this.rows.clear();
        if (rows != null) {
            this.rows.addAll(rows);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from item_type, but every type uses the same layout and holder,
        // so it only keeps recycled views of one type together.
        return rows.get(position).item_type;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_row, parent, false);
        view.findViewById(R.id.rowImage).setVisibility(View.GONE);
        return new RowViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RowViewHolder holder, int position) {
        final MyOrderDetailsResponse.ResultBean.CampusOrderBean.SubOrderBean row = rows.get(position);
        // Listeners and texts are cleared first because a holder can come back from any row type;
        // the switch then sets only what its own type needs.
        holder.itemView.setOnClickListener(null);
        holder.action.setOnClickListener(null);
        holder.action.setText("");
        holder.amount.setText("");
        switch (row.item_type) {
            case 1:
                holder.title.setTypeface(null, Typeface.BOLD);
                holder.title.setText(row.campus_name);
                break;
            case 2:
                // Reset to normal because the held title may still be bold from a campus row.
                holder.title.setTypeface(null, Typeface.NORMAL);
                holder.title.setText(row.goods_name);
                // A null real_amount leaves the amount blank instead of formatting null into the
                // price string.
                holder.amount.setText(row.real_amount == null ? "" : context.getString(R.string.mall_cost, row.real_amount));
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onSubOrderClick(row);
                        }
                    }
                });
                // Quit is offered only on a paid order that is not online: status 1 with isOnline
                // "0" or null shows "退班", while status 1 with "1" shows nothing.
                if (orderStatus == STATUS_PAID && !"1".equals(isOnline)) {
                    holder.action.setText("退班");
                    holder.action.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onQuitClick(row.goods_id);
                            }
                        }
                    });
                }
                break;
            default:
                holder.title.setText("");
                break;
        }
    }

    public interface OnSubOrderClickListener {
        void onSubOrderClick(MyOrderDetailsResponse.ResultBean.CampusOrderBean.SubOrderBean order);

        void onQuitClick(String goodsId);
    }

    static class RowViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView amount;
        final TextView action;

        RowViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.rowTitle);
            amount = (TextView) itemView.findViewById(R.id.rowSubtitle);
            action = (TextView) itemView.findViewById(R.id.rowAction1);
        }
    }
}
