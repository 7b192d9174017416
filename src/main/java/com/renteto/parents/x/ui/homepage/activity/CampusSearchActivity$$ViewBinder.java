/*
 * Copies the views of the campus search layout into the matching fields of a CampusSearchActivity,
 * and clears them again. ButterKnife calls bind with a finder and a source to look views up by
 * resource id, and calls unbind when the binding is released. bind must run before the activity
 * touches any of these fields, and after unbind each of them is null again.
 */
package com.renteto.parents.x.ui.homepage.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.XEditText;

public class CampusSearchActivity$$ViewBinder<T extends CampusSearchActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each line looks the view up by id and, where the field is narrower than View, casts it to
     * the field's type. The quoted field name is the description the finder reports if the id is
     * missing from the layout or the view has another type. A layout lacking any of these sixteen
     * ids therefore fails at bind time, not at first use.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.search = (XEditText) finder.castView((View)finder.findRequiredView(source, R.id.search,"field 'search'"),R.id.search,"field 'search'");
        target.searchButton = (EditText) finder.castView((View)finder.findRequiredView(source, R.id.searchButton,"field 'searchButton'"),R.id.searchButton,"field 'searchButton'");
        target.sortByDate = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.sortByDate,"field 'sortByDate'"),R.id.sortByDate,"field 'sortByDate'");
        target.sortFilter = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.sortFilter,"field 'sortFilter'"),R.id.sortFilter,"field 'sortFilter'");
        target.sortByBrowseCounter = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.sortByBrowseCounter,"field 'sortByBrowseCounter'"),R.id.sortByBrowseCounter,"field 'sortByBrowseCounter'");
        target.sortByBrowseCounterHolder = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.sortByBrowseCounterHolder,"field 'sortByBrowseCounterHolder'"),R.id.sortByBrowseCounterHolder,"field 'sortByBrowseCounterHolder'");
        target.sortByClassDate = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.sortByClassDate,"field 'sortByClassDate'"),R.id.sortByClassDate,"field 'sortByClassDate'");
        target.sortFilterHolder = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.sortFilterHolder,"field 'sortFilterHolder'"),R.id.sortFilterHolder,"field 'sortFilterHolder'");
        target.sortByPrice = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.sortByPrice,"field 'sortByPrice'"),R.id.sortByPrice,"field 'sortByPrice'");
        target.sortByPriceHolder = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.sortByPriceHolder,"field 'sortByPriceHolder'"),R.id.sortByPriceHolder,"field 'sortByPriceHolder'");
        target.otherFilterHolder = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.otherFilterHolder,"field 'otherFilterHolder'"),R.id.otherFilterHolder,"field 'otherFilterHolder'");
        target.otherFilter = (TextView) finder.castView((View)finder.findRequiredView(source, R.id.otherFilter,"field 'otherFilter'"),R.id.otherFilter,"field 'otherFilter'");
        target.courseFilterBar = (LinearLayout) finder.castView((View)finder.findRequiredView(source, R.id.courseFilterBar,"field 'courseFilterBar'"),R.id.courseFilterBar,"field 'courseFilterBar'");
        target.container = (FrameLayout) finder.castView((View)finder.findRequiredView(source, R.id.container,"field 'container'"),R.id.container,"field 'container'");
        // filterDivider and covering are declared as plain View, so the found view is assigned
        // without the castView step.
        target.filterDivider = (View) finder.findRequiredView(source, R.id.filterDivider,"field 'filterDivider'");
        target.covering = (View) finder.findRequiredView(source, R.id.covering,"field 'covering'");
    }

    /**
     * Nulls the same sixteen fields that bind filled, so the activity holds no view references
     * once unbound. A field added to bind needs a matching line here.
     */
    @Override
    public void unbind(T target) {

        target.search=null;
        target.searchButton=null;
        target.sortByDate=null;
        target.sortFilter=null;
        target.sortByBrowseCounter=null;
        target.sortByBrowseCounterHolder=null;
        target.sortByClassDate=null;
        target.sortFilterHolder=null;
        target.sortByPrice=null;
        target.sortByPriceHolder=null;
        target.otherFilterHolder=null;
        target.otherFilter=null;
        target.courseFilterBar=null;
        target.container=null;
        target.filterDivider=null;
        target.covering=null;
    }
}
