/*
 * Connects the third home page holder to its six views: the three tab buttons, the fragment
 * container, the banner and the search image. bind finds each view by resource id in the source,
 * casts it to the field's type and stores it on the target. unbind sets the same six fields to
 * null, so the holder drops its view references.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HomePageThirdTempleteAdapter$HomePageViewHolder$$ViewBinder<T extends HomePageThirdTempleteAdapter.HomePageViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, so the layout must contain every one of
        // these views. The description string names the field in that error.
        view = finder.findRequiredView(source, R.id.selectCourse, "field 'selectCourse'");
        target.selectCourse = finder.castView(view, R.id.selectCourse, "field 'selectCourse'");
        view = finder.findRequiredView(source, R.id.selectTeacher, "field 'selectTeacher'");
        target.selectTeacher = finder.castView(view, R.id.selectTeacher, "field 'selectTeacher'");
        view = finder.findRequiredView(source, R.id.selectCampus, "field 'selectCampus'");
        target.selectCampus = finder.castView(view, R.id.selectCampus, "field 'selectCampus'");
        view = finder.findRequiredView(source, R.id.fragmentContainer, "field 'fragmentContainer'");
        target.fragmentContainer = finder.castView(view, R.id.fragmentContainer, "field 'fragmentContainer'");
        view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
        target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
        view = finder.findRequiredView(source, R.id.searchImage, "field 'searchImage'");
        target.searchImage = finder.castView(view, R.id.searchImage, "field 'searchImage'");
    }

    @Override
    public void unbind(T target) {
        // The fields are cleared in the same order they were bound.
        target.selectCourse = null;
        target.selectTeacher = null;
        target.selectCampus = null;
        target.fragmentContainer = null;
        target.convenientBanner = null;
        target.searchImage = null;
    }
}
