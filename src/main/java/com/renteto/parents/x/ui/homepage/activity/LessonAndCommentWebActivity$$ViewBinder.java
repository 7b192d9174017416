/*
 * Assigns the activity's container LinearLayout from the source view on bind, failing with a
 * message naming the field if it is missing or is not a LinearLayout, and clears it on unbind.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class LessonAndCommentWebActivity$$ViewBinder<T extends LessonAndCommentWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        target.container = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.container,
                "field 'container'"), R.id.container, "field 'container'");
    }

    @Override
    public void unbind(T target) {
        target.container = null;
    }
}
