/*
 * Connects the four view fields of CoursePackageActivity to their views through ButterKnife's
 * Finder, and releases them again on unbind. bind looks up each id as a required view and casts it
 * to the field's type. It also gives the cart icon a click listener that forwards to viewOnclick.
 * unbind nulls the same four fields, so the activity no longer holds the views.
 */
package com.renteto.parents.x.ui.timetable.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;

public class CoursePackageActivity$$ViewBinder<T extends CoursePackageActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The list field is bound under the id swipe_target, not under an id that matches its own
        // name.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'rcv_course_package'");
        target.rcv_course_package = finder.castView(view, R.id.swipe_target, "field 'rcv_course_package'");
        view = finder.findRequiredView(source, R.id.iv_shopping_car, "field 'iv_shopping_car' and method 'viewOnclick'");
        target.iv_shopping_car = finder.castView(view, R.id.iv_shopping_car, "field 'iv_shopping_car'");
        // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so rapid
        // taps on the cart icon reach viewOnclick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.viewOnclick(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.stl_load_more, "field 'stl_load_more'");
        target.stl_load_more = finder.castView(view, R.id.stl_load_more, "field 'stl_load_more'");
        view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
        target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    }

    @Override
    public void unbind(T target) {
        target.rcv_course_package = null;
        target.iv_shopping_car = null;
        target.stl_load_more = null;
        target.emptyPage = null;
    }
}
