/*
 * Lists the orders a refund can be asked for, each row showing the course and campus names with an
 * apply action. The tap is routed by the order's is_quit flag. With "1" it sends the order id, its
 * sub-order ids and its order type to applyRefund; with any other value it asks the screen to
 * callService. setData replaces the rows and addData appends them, and both redraw.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renteto.parents.api.response.OrderRefundListResponse;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders whose courses can be given back. "申请退班" opens the refund of the order's sub-orders
 * when the order allows it ("1"); otherwise it offers to call the school.
 */
public class QuitApplyAdapter extends BaseAdapter {

    public interface QuitApplyActions {
        void applyRefund(String orderId, List<String> subOrderIds, String orderType);

        void callService();
    }

    /**
     * Owned copy of the orders; a null list adds nothing.
     */
    private final List<OrderRefundListResponse.ResultBean.DataBean> orders = new ArrayList<>();
    private final QuitApplyActions actions;

    public QuitApplyAdapter(List<OrderRefundListResponse.ResultBean.DataBean> orders, QuitApplyActions actions) {
        this.actions = actions;
        addData(orders);
    }

    public void setData(List<OrderRefundListResponse.ResultBean.DataBean> orders) {
        this.orders.clear();
        addData(orders);
    }

    public void addData(List<OrderRefundListResponse.ResultBean.DataBean> orders) {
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
    public OrderRefundListResponse.ResultBean.DataBean getItem(int position) {
        return orders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_row, parent, false);
            convertView.findViewById(R.id.rowImage).setVisibility(View.GONE);
        }
        final OrderRefundListResponse.ResultBean.DataBean order = getItem(position);
        ((TextView) convertView.findViewById(R.id.rowTitle)).setText(order.goods_name);
        ((TextView) convertView.findViewById(R.id.rowSubtitle)).setText(order.campus_name);
        TextView apply = (TextView) convertView.findViewById(R.id.rowAction1);
        apply.setText("申请退班");
        apply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actions == null) {
                    return;
                }
                // The check reads the order captured at bind time, so a tap on a recycled row uses
                // the order now shown there.
                if ("1".equals(order.is_quit)) {
                    // A null sub-order list is replaced by an empty one so the receiver always
                    // gets a list; a non-null list is passed as the same object the order holds.
                    // For example, an order with is_quit "1" and no sub_order_ids calls
                    // applyRefund(id, [], type).
                    actions.applyRefund(order.order_id, order.sub_order_ids == null ? new ArrayList<String>() : order.sub_order_ids, order.order_type);
                } else {
                    actions.callService();
                }
            }
        });
        return convertView;
    }
}
