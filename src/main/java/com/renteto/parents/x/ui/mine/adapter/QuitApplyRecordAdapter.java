/*
 * Lists the parent's refund applications, one row per record with the course name, status name and
 * creation date, plus a details action and a withdraw action. Both actions pass the record's
 * item_number to QuitApplyRecordActions. The withdraw action is shown only for records whose
 * status is "1". setData replaces the records and addData appends them, and each ends in a redraw.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renteto.parents.api.response.OrderRefundRecordListResponse;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The parent's refund applications: course, status and date. A tap shows the application; one
 * still waiting ("1") can be withdrawn.
 */
public class QuitApplyRecordAdapter extends BaseAdapter {

    public interface QuitApplyRecordActions {
        void onDetail(String itemNumber);

        void onDelete(String itemNumber);
    }

    /**
     * Owned copy of the records; null input adds nothing.
     */
    private final List<OrderRefundRecordListResponse.ResultBean.DataBean> records = new ArrayList<>();
    private final QuitApplyRecordActions actions;

    public QuitApplyRecordAdapter(List<OrderRefundRecordListResponse.ResultBean.DataBean> records, QuitApplyRecordActions actions) {
        this.actions = actions;
        addData(records);
    }

    public void setData(List<OrderRefundRecordListResponse.ResultBean.DataBean> records) {
        this.records.clear();
        addData(records);
    }

    public void addData(List<OrderRefundRecordListResponse.ResultBean.DataBean> records) {
        if (records != null) {
            this.records.addAll(records);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public OrderRefundRecordListResponse.ResultBean.DataBean getItem(int position) {
        return records.get(position);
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
        final OrderRefundRecordListResponse.ResultBean.DataBean record = getItem(position);
        ((TextView) convertView.findViewById(R.id.rowTitle)).setText(record.goods_name);
        ((TextView) convertView.findViewById(R.id.rowSubtitle)).setText(record.status_name);
        ((TextView) convertView.findViewById(R.id.rowDetail)).setText(record.created);
        TextView detail = (TextView) convertView.findViewById(R.id.rowAction1);
        detail.setText("查看详情");
        // Each bind replaces the listener so it reports the record now shown in this row.
        detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actions != null) {
                    actions.onDetail(record.item_number);
                }
            }
        });
        TextView withdraw = (TextView) convertView.findViewById(R.id.rowAction2);
        // Visibility is set on every bind, not only at creation, because a recycled row may come
        // from a record of another status. For example, a row that first showed status "1" and
        // then shows status "2" must lose the withdraw action.
        boolean waiting = "1".equals(record.status);
        withdraw.setVisibility(waiting ? View.VISIBLE : View.GONE);
        withdraw.setText("撤销申请");
        // The listener is set even when the action is hidden; a view that is GONE gets no taps, so
        // only waiting records reach onDelete.
        withdraw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actions != null) {
                    actions.onDelete(record.item_number);
                }
            }
        });
        return convertView;
    }
}
