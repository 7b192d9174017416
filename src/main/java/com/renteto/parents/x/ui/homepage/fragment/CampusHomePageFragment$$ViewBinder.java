/*
 * Binds fourteen views of a CampusHomePageFragment's layout to its fields, and later clears them.
 * bind looks up each view by resource id in source through the ButterKnife Finder and stores it in
 * the matching field. Each lookup requires the view to exist, and the quoted field name is used in
 * the error if it does not. unbind sets the same fields back to null, so the fragment can drop its
 * views. Until bind runs again, the fragment must not touch those fields.
 */
package com.renteto.parents.x.ui.homepage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.FixedListView;

public class CampusHomePageFragment$$ViewBinder<T extends CampusHomePageFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each line first calls findRequiredView, which fails if the id is absent from source. castView
   * then converts the View to the field's declared type, using the same id and description to
   * report a mismatch.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    target.distanceCounter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.distanceCounter, "field 'distanceCounter'"), R.id.distanceCounter, "field 'distanceCounter'");
    target.address = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.address, "field 'address'"), R.id.address, "field 'address'");
    target.mediaCounter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mediaCounter, "field 'mediaCounter'"), R.id.mediaCounter, "field 'mediaCounter'");
    target.medias = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.medias, "field 'medias'"), R.id.medias, "field 'medias'");
    target.mediaVisitor = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mediaVisitor, "field 'mediaVisitor'"), R.id.mediaVisitor, "field 'mediaVisitor'");
    target.mediaContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.mediaContainer, "field 'mediaContainer'"), R.id.mediaContainer, "field 'mediaContainer'");
    target.mediaEmptyTip = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.mediaEmptyTip, "field 'mediaEmptyTip'"), R.id.mediaEmptyTip, "field 'mediaEmptyTip'");
    target.commentCounter = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commentCounter, "field 'commentCounter'"), R.id.commentCounter, "field 'commentCounter'");
    target.comments = (FixedListView) finder.castView((View) finder.findRequiredView(source, R.id.comments, "field 'comments'"), R.id.comments, "field 'comments'");
    target.commentsVisitor = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.commentsVisitor, "field 'commentsVisitor'"), R.id.commentsVisitor, "field 'commentsVisitor'");
    target.commentsContainer = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.commentsContainer, "field 'commentsContainer'"), R.id.commentsContainer, "field 'commentsContainer'");
    // distanceArea and locationVisitor are declared as plain View, so the found view is assigned
    // directly with no castView step.
    target.distanceArea = (View) finder.findRequiredView(source, R.id.distanceArea, "field 'distanceArea'");
    target.locationVisitor = (View) finder.findRequiredView(source, R.id.locationVisitor, "field 'locationVisitor'");
    target.tvCampusPhone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvCampusPhone, "field 'tvCampusPhone'"), R.id.tvCampusPhone, "field 'tvCampusPhone'");
  }

  /**
   * Nulls all fourteen fields that bind set. Any click or presenter callback that reaches the
   * fragment after this would find null views.
   */
  @Override public void unbind(T target) {
    target.distanceCounter = null;
    target.address = null;
    target.mediaCounter = null;
    target.medias = null;
    target.mediaVisitor = null;
    target.mediaContainer = null;
    target.mediaEmptyTip = null;
    target.commentCounter = null;
    target.comments = null;
    target.commentsVisitor = null;
    target.commentsContainer = null;
    target.distanceArea = null;
    target.locationVisitor = null;
    target.tvCampusPhone = null;
  }
}
