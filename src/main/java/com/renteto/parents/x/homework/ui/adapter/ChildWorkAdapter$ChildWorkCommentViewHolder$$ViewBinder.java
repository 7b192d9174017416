/*
 * Binds the seven views of a ChildWorkAdapter.ChildWorkCommentViewHolder by id: photo, lesson,
 * name, comment date, rating, score and comment text. unbind nulls each of these fields so the
 * holder no longer holds the views.
 */
package com.renteto.parents.x.homework.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class ChildWorkAdapter$ChildWorkCommentViewHolder$$ViewBinder<T extends ChildWorkAdapter.ChildWorkCommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the layout lacks this id, and the message names the field. So
    // each id here must exist in the comment item layout.
    view = finder.findRequiredView(source, R.id.childPhoto, "field 'childPhoto'");
    target.childPhoto = finder.castView(view, R.id.childPhoto, "field 'childPhoto'");
    view = finder.findRequiredView(source, R.id.workLesson, "field 'workLesson'");
    target.workLesson = finder.castView(view, R.id.workLesson, "field 'workLesson'");
    view = finder.findRequiredView(source, R.id.childName, "field 'childName'");
    target.childName = finder.castView(view, R.id.childName, "field 'childName'");
    view = finder.findRequiredView(source, R.id.commentDate, "field 'commentDate'");
    target.commentDate = finder.castView(view, R.id.commentDate, "field 'commentDate'");
    view = finder.findRequiredView(source, R.id.ratingView, "field 'ratingView'");
    target.ratingView = finder.castView(view, R.id.ratingView, "field 'ratingView'");
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
    view = finder.findRequiredView(source, R.id.commentText, "field 'commentText'");
    target.commentText = finder.castView(view, R.id.commentText, "field 'commentText'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same fields that bind filled, one for one.
    target.childPhoto = null;
    target.workLesson = null;
    target.childName = null;
    target.commentDate = null;
    target.ratingView = null;
    target.score = null;
    target.commentText = null;
  }
}
