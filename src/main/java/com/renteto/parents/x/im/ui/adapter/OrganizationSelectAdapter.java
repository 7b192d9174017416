package com.renteto.parents.x.im.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import com.renteto.parents.api.dao.Friend;

/**
 * The organization level in which people are picked for a new group: each person has a check box
 * that shows whether they are picked (isSelect "1").
 */
public class OrganizationSelectAdapter extends OrganizationAdapter {

    public OrganizationSelectAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected void bindSelection(CheckBox checkBox, Object row, int type) {
        if (type == TYPE_PERSON) {
            checkBox.setVisibility(View.VISIBLE);
            checkBox.setChecked("1".equals(((Friend) row).getIsSelect()));
        } else {
            checkBox.setVisibility(View.INVISIBLE);
        }
    }
}
