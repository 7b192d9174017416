/*
 * Lists the sub-orders of a refund request, one info row each, from an own copy of the list that
 * setData replaces and redraws in full.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.api.response.OrderRefundDetailsResponse;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The sub-orders a refund is asked for: course, lessons to give back and the amount returned.
 */
public class ApplyRefundAdapter extends RecyclerView.Adapter<ApplyRefundAdapter.SubOrderViewHolder> {
    private final Context context;
    private final List<OrderRefundDetailsResponse.ResultBean.DataBean.SubOrderBean> subOrders = new ArrayList<>();

    public ApplyRefundAdapter(Context context, List<OrderRefundDetailsResponse.ResultBean.DataBean.SubOrderBean> subOrders) {
        this.context = context;
        setData(subOrders);
    }

    /**
     * Clears, then copies, so later changes to the caller's list don't show here; null leaves the
     * list empty.
     */
    public void setData(List<OrderRefundDetailsResponse.ResultBean.DataBean.SubOrderBean> subOrders) {
        this.subOrders.clear();
        if (subOrders != null) {
            this.subOrders.addAll(subOrders);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return subOrders.size();
    }

    @Override
    public SubOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_info_row, parent, false);
        // These rows carry no picture, so the image is hidden once, when the row is made.
        view.findViewById(R.id.rowImage).setVisibility(View.GONE);
        return new SubOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SubOrderViewHolder holder, int position) {
        OrderRefundDetailsResponse.ResultBean.DataBean.SubOrderBean subOrder = subOrders.get(position);
        holder.name.setText(subOrder.sub_goods_name);
        // With quit_lesson_num 3 this reads 退课3节.
        holder.lessons.setText("退课" + subOrder.quit_lesson_num + "节");
        // The amount goes through the mall_cost format string rather than being shown raw.
        holder.amount.setText(context.getString(R.string.mall_cost, subOrder.quit_amount));
    }

    static class SubOrderViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView lessons;
        final TextView amount;

        SubOrderViewHolder(View itemView) {
            // The title, subtitle and first action slot of the shared row hold the name, the
            // lessons and the amount.
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.rowTitle);
            lessons = (TextView) itemView.findViewById(R.id.rowSubtitle);
            amount = (TextView) itemView.findViewById(R.id.rowAction1);
        }
    }
}
