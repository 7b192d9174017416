/*
 * Row holder for an OptionItem, with a name view and a check box that are both filled by field
 * binding rather than in the constructor.
 */
package com.renteto.parents.x.ui.mine.widget.adapter;

import android.widget.CheckBox;
import android.widget.CheckedTextView;

import butterknife.Bind;

import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;

public class RelationViewHolder extends BaseViewHolder<OptionItem> {

    @Bind(R.id.relationName)
    CheckedTextView relationName;
    @Bind(R.id.relationChecker)
    CheckBox relationChecker;



    /**
     * Passes null as the item view to the base class; the bound fields are set only when a
     * ViewBinder runs against a source view.
     */
    protected RelationViewHolder() {
        super(null);
    }

}
