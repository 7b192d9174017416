/*
 * Connects the campus list activity's annotated fields to the views found by id, and clears them
 * again. bind looks up each id in source through the ButterKnife Finder, casts the found view to
 * the field's declared type where needed and stores it on target. unbind sets the same eighteen
 * fields back to null. bind must run before the activity touches any of these fields.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.XCDropDownListView;
import com.renteto.parents.x.widget.XEditText;
import com.renteto.parents.x.wrapper.widget.EmptyPageLayout;

/**
 * T may be the activity or any subclass of it. The fields are written directly on target, so this
 * binder relies on their package-private access from the same package.
 */
public class CampusSearchListFirstTempletActivity$$ViewBinder<T extends CampusSearchListFirstTempletActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local holds each found view in turn. The next lookup overwrites it, so each
        // assignment must read it before the following find.
        View view;
        // Every lookup uses findRequiredView. A layout that lacks any of these ids stops binding
        // with an error carrying the quoted field description, rather than leaving the field null.
        view = finder.findRequiredView(source, R.id.ivRrecommend, "field 'ivRrecommend'");
        // castView converts the found view to the field's type. A view of the wrong class also
        // fails with the same field description.
        target.ivRrecommend = finder.castView(view, R.id.ivRrecommend, "field 'ivRrecommend'");
        view = finder.findRequiredView(source, R.id.locationFilterHolder, "field 'locationFilterHolder'");
        target.locationFilterHolder = finder.castView(view, R.id.locationFilterHolder, "field 'locationFilterHolder'");
        view = finder.findRequiredView(source, R.id.locationFilter, "field 'locationFilter'");
        target.locationFilter = finder.castView(view, R.id.locationFilter, "field 'locationFilter'");
        // covering and filterDivider are declared as plain View, so the found view is stored
        // without castView.
        view = finder.findRequiredView(source, R.id.covering, "field 'covering'");
        target.covering = view;
        view = finder.findRequiredView(source, R.id.filterDivider, "field 'filterDivider'");
        target.filterDivider = view;
        view = finder.findRequiredView(source, R.id.otherFilter, "field 'otherFilter'");
        target.otherFilter = finder.castView(view, R.id.otherFilter, "field 'otherFilter'");
        view = finder.findRequiredView(source, R.id.searchButton, "field 'searchButton'");
        target.searchButton = finder.castView(view, R.id.searchButton, "field 'searchButton'");
        view = finder.findRequiredView(source, R.id.search, "field 'search'");
        target.search = finder.castView(view, R.id.search, "field 'search'");
        view = finder.findRequiredView(source, R.id.otherFilterHolder, "field 'otherFilterHolder'");
        target.otherFilterHolder = finder.castView(view, R.id.otherFilterHolder, "field 'otherFilterHolder'");
        view = finder.findRequiredView(source, R.id.sortFilterHolder, "field 'sortFilterHolder'");
        target.sortFilterHolder = finder.castView(view, R.id.sortFilterHolder, "field 'sortFilterHolder'");
        view = finder.findRequiredView(source, R.id.sortFilter, "field 'sortFilter'");
        target.sortFilter = finder.castView(view, R.id.sortFilter, "field 'sortFilter'");
        view = finder.findRequiredView(source, R.id.categoryFilter, "field 'categoryFilter'");
        target.categoryFilter = finder.castView(view, R.id.categoryFilter, "field 'categoryFilter'");
        view = finder.findRequiredView(source, R.id.tvClassDate, "field 'tvClassDate'");
        target.tvClassDate = finder.castView(view, R.id.tvClassDate, "field 'tvClassDate'");
        view = finder.findRequiredView(source, R.id.filterGoodType, "field 'filterGoodType'");
        target.filterGoodType = finder.castView(view, R.id.filterGoodType, "field 'filterGoodType'");
        view = finder.findRequiredView(source, R.id.categoryFilterHolder, "field 'categoryFilterHolder'");
        target.categoryFilterHolder = finder.castView(view, R.id.categoryFilterHolder, "field 'categoryFilterHolder'");
        // The id swipe_target differs from the field name swipeTarget. The description names the
        // field, and that name is what an error would report.
        view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipeTarget'");
        target.swipeTarget = finder.castView(view, R.id.swipe_target, "field 'swipeTarget'");
        view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
        view = finder.findRequiredView(source, R.id.emptyPage, "field 'emptyPage'");
        target.emptyPage = finder.castView(view, R.id.emptyPage, "field 'emptyPage'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears exactly the fields bind set, so afterwards the activity holds no reference
        // to these views. Any later read of them yields null.
        target.ivRrecommend = null;
        target.locationFilterHolder = null;
        target.locationFilter = null;
        target.covering = null;
        target.filterDivider = null;
        target.otherFilter = null;
        target.searchButton = null;
        target.search = null;
        target.otherFilterHolder = null;
        target.sortFilterHolder = null;
        target.sortFilter = null;
        target.categoryFilter = null;
        target.tvClassDate = null;
        target.filterGoodType = null;
        target.categoryFilterHolder = null;
        target.swipeTarget = null;
        target.swipeToLoadLayout = null;
        target.emptyPage = null;
    }
}
