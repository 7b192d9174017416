/*
 * Adapts a student list for a filter view, showing at most eight rows and highlighting one chosen
 * student. getView lets the base adapter produce the row, then marks it selected by comparing that
 * row's student with selectedStudent. setSelectedStudent and clearSelection change that choice and
 * refresh every row.
 */
package com.renteto.parents.x.ui.mine.widget.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.x.R;

import java.util.List;

public class OrderFilterChildAdapter extends BaseListAdapter<OrderFilterChildViewHolder, StudentsResponse.Student> {


    private StudentsResponse.Student selectedStudent;

    /**
     * Caps the rows: with 10 students getCount returns 8, so the last two are never shown; with 5
     * students it returns 5.
     */
    final int maxCount = 8;

    public OrderFilterChildAdapter(List<StudentsResponse.Student> list) {
        super(list);
    }

    @Override
    protected OrderFilterChildViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return new OrderFilterChildViewHolder(inflater.inflate(R.layout.widget_order_filter_child, null));
    }

    @Override
    protected void bindViewHolder(OrderFilterChildViewHolder orderFilterChildViewHolder, int position) {
        orderFilterChildViewHolder.bindData(getItem(position), position);
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        return count <= maxCount ? count : maxCount;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View itemView = super.getView(position, convertView, parent);
        // Expects the row's tag to hold its OrderFilterChildViewHolder. The selection is applied
        // after the base getView, so it is the last state set on the row.
        OrderFilterChildViewHolder viewHolder = (OrderFilterChildViewHolder) itemView.getTag();
        viewHolder.setChildSelected(isSelected(position));
        return itemView;
    }

    private boolean isSelected(int position) {
        // Compares references, not contents, so a Student with equal fields but a different
        // instance stays unselected.
        return selectedStudent != null && selectedStudent == getItem(position);
    }

    public void setSelectedStudent(StudentsResponse.Student student) {
        this.selectedStudent = student;
        notifyDataSetChanged();
    }


    public void clearSelection() {
        setSelectedStudent(null);
    }


}
