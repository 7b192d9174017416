/*
 * Holds one student row's name view, whose selected state marks the student chosen in
 * OrderFilterChildAdapter.
 */
package com.renteto.parents.x.ui.mine.widget.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.StudentsResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;

public class OrderFilterChildViewHolder extends BaseViewHolder<StudentsResponse.Student> {
    @Bind(R.id.childName)
    TextView childName;

    public OrderFilterChildViewHolder(View itemView) {
        super(itemView);
        // The view is found directly here, so the field is filled without a ButterKnife bind call.
        childName = (TextView) itemView.findViewById(R.id.childName);
    }

    @Override
    public void bindData(StudentsResponse.Student student, int position) {
        // Clears any selected state left by an earlier student on a reused view; setChildSelected
        // is the only other method here that changes it.
        childName.setSelected(false);
        childName.setText(student.name);
    }

    public void setChildSelected(boolean selected) {
        childName.setSelected(selected);
    }
}
