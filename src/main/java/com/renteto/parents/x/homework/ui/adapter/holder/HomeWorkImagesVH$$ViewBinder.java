/*
 * Fills a HomeWorkImagesVH's three view fields from the views with matching ids, and clears them
 * again on unbind.
 */
package com.renteto.parents.x.homework.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomeWorkImagesVH$$ViewBinder<T extends HomeWorkImagesVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when an id is absent and castView fails when the view has another
        // type, so a layout missing any of these three views stops binding.
        target.homeWorkImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.homeWorkImage, "field 'homeWorkImage'"), R.id.homeWorkImage, "field 'homeWorkImage'");
        target.homeworkAdd = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.homeworkAdd, "field 'homeworkAdd'"), R.id.homeworkAdd, "field 'homeworkAdd'");
        target.homeWorkDelete = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.homeWorkDelete, "field 'homeWorkDelete'"), R.id.homeWorkDelete, "field 'homeWorkDelete'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields stops the holder from keeping released views.
        target.homeWorkImage = null;
        target.homeworkAdd = null;
        target.homeWorkDelete = null;
    }
}
