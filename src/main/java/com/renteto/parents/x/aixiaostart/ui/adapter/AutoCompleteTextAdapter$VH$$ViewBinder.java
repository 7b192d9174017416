/*
 * Connects an AutoCompleteTextAdapter.VH to its row layout: bind looks up the phone TextView and
 * the clearPhone ImageView by id in source and stores them on the holder, and unbind clears both
 * references.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class AutoCompleteTextAdapter$VH$$ViewBinder<T extends AutoCompleteTextAdapter.VH> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView fails with the quoted field name when either id is missing from the layout.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.phone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.phone, "field 'phone'"),
                R.id.phone, "field 'phone'");
        target.clearPhone = (ImageView) finder.castView(
                (View) finder.findRequiredView(source, R.id.clearPhone, "field 'clearPhone'"), R.id.clearPhone, "field 'clearPhone'");
    }

    public void unbind(T target) {
        target.phone = null;
        target.clearPhone = null;
    }
}
