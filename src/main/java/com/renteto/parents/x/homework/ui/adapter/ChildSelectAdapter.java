/*
 * A RecyclerView adapter that lists students by name and gives the row of the currently selected
 * student a tinted background. Each row reads the same selectedId field, which a caller sets
 * through setSelectedId.
 */
package com.renteto.parents.x.homework.ui.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.x.R;
import com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;

public class ChildSelectAdapter extends BaseRecyclerAdapter<StudentsResponse.Student>{
    /**
     * Id of the highlighted student, compared in each bind. It stays null until setSelectedId is
     * called, and TextUtils.equals counts two nulls as equal.
     */
    private String selectedId;

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ChildViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_child_item, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, StudentsResponse.Student student) {
        ChildViewHolder childViewHolder = (ChildViewHolder) holder;
        childViewHolder.childName.setText(student.name);
        // Highlight the currently selected child
        if (TextUtils.equals(student.id,selectedId)){
            childViewHolder.itemView.setBackgroundColor(Color.parseColor("#FDE8E8"));
        }else {
            childViewHolder.itemView.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    class ChildViewHolder extends BaseViewHolder {
        @Bind(R.id.childName)
        TextView childName;

        public ChildViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Only stores the id and does not notify the adapter. Rows already on screen keep their old
     * background until they are bound again.
     */
    public void setSelectedId(String id) {
        selectedId = id;
    }
}
