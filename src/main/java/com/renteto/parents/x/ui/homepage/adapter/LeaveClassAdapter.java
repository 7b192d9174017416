/*
 * Backs a ListView-style list with one row per leave record, each row labelled by a shared prefix
 * and its 1-based position. The caller supplies the records and the prefix through updateData,
 * which also tells attached views to redraw. getView reuses rows through a holder stored in the
 * view's tag.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renteto.parents.api.response.LookCoursePlanResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.utils.ListUtils;

import java.util.List;

public class LeaveClassAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<LookCoursePlanResponse.Result.RecordlistBean> records;
    private String titlePrefix;

    public LeaveClassAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the given list and prefix, then notifies observers so the list queries getCount and
     * getView again.
     */
    public void updateData(List<LookCoursePlanResponse.Result.RecordlistBean> records, String titlePrefix) {
        this.records = records;
        this.titlePrefix = titlePrefix;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ListUtils.size(records);
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A new row is inflated only when no recycled convertView is offered. Its holder is stored as
     * the view's tag so later calls skip findViewById. The text joins the prefix to position + 1;
     * for example, the prefix "Class " at position 0 shows "Class 1".
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassViewHolder viewHolder;
        LookCoursePlanResponse.Result.RecordlistBean item = records.get(position);
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.widget_leave_class, parent, false);
            viewHolder = new ClassViewHolder();
            viewHolder.className = (TextView) convertView.findViewById(R.id.tvClassName);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ClassViewHolder) convertView.getTag();
        }
        viewHolder.className.setText(titlePrefix + (position + 1));
        return convertView;
    }

    /**
     * Caches the title view of one row.
     */
    static class ClassViewHolder {
        TextView className;
    }

}
