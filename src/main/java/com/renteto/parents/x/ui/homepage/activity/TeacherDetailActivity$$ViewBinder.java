/*
 * Connects the fifteen @Bind fields of TeacherDetailActivity to views in a layout: bind finds each
 * id in source via the Finder and assigns the view to the target, and unbind nulls every one of
 * those fields so the activity holds no view references afterwards.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherDetailActivity$$ViewBinder<T extends TeacherDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup uses findRequiredView, so a layout missing any of these ids fails during bind
     * instead of leaving a null field; the string argument names the field in that failure's
     * description.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.courseCounter, "field 'courseCounter'");
        target.courseCounter = finder.castView(view, R.id.courseCounter, "field 'courseCounter'");
        view = finder.findRequiredView(source, R.id.studentCounter, "field 'studentCounter'");
        target.studentCounter = finder.castView(view, R.id.studentCounter, "field 'studentCounter'");
        view = finder.findRequiredView(source, R.id.kindEvaluationCounter, "field 'kindEvaluationCounter'");
        target.kindEvaluationCounter = finder.castView(view, R.id.kindEvaluationCounter, "field 'kindEvaluationCounter'");
        view = finder.findRequiredView(source, R.id.navigationIcon, "field 'navigationIcon'");
        target.navigationIcon = finder.castView(view, R.id.navigationIcon, "field 'navigationIcon'");
        view = finder.findRequiredView(source, R.id.menu, "field 'menu'");
        target.menu = finder.castView(view, R.id.menu, "field 'menu'");
        // menuArea is declared as a plain View, so the found view is assigned directly with no
        // castView step.
        view = finder.findRequiredView(source, R.id.menuArea, "field 'menuArea'");
        target.menuArea = view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.appbarLayout, "field 'appbarLayout'");
        target.appbarLayout = finder.castView(view, R.id.appbarLayout, "field 'appbarLayout'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
        view = finder.findRequiredView(source, R.id.contents, "field 'contents'");
        target.contents = finder.castView(view, R.id.contents, "field 'contents'");
        view = finder.findRequiredView(source, R.id.head, "field 'head'");
        // The view with this id must be a de.hdodenhof CircleImageView for castView to succeed.
        target.head = finder.castView(view, R.id.head, "field 'head'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.teachYear, "field 'teachYear'");
        target.teachYear = finder.castView(view, R.id.teachYear, "field 'teachYear'");
        view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
        target.sex = finder.castView(view, R.id.sex, "field 'sex'");
        // toApplyIntroduce is likewise a plain View and needs no cast.
        view = finder.findRequiredView(source, R.id.toApplyIntroduce, "field 'toApplyIntroduce'");
        target.toApplyIntroduce = view;
    }

    /**
     * Every field set in bind is cleared here, one for one; a field added to bind must also be
     * nulled here, or the target keeps a view after unbinding.
     */
    @Override public void unbind(T target) {
        target.courseCounter = null;
        target.studentCounter = null;
        target.kindEvaluationCounter = null;
        target.navigationIcon = null;
        target.menu = null;
        target.menuArea = null;
        target.title = null;
        target.appbarLayout = null;
        target.tabs = null;
        target.contents = null;
        target.head = null;
        target.name = null;
        target.teachYear = null;
        target.sex = null;
        target.toApplyIntroduce = null;
    }
}
