/*
 * Connects the twelve view fields of TeacherCommentViewHolder to the views of a row layout, and
 * releases them again. ButterKnife.bind runs bind with the row view as source. For each id, bind
 * fetches the view with findRequiredView, which fails with an error naming the field if the id is
 * absent. castView then converts the view to the field's declared type. unbind sets the same
 * twelve fields back to null.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class TeacherCommentViewHolder$$ViewBinder<T extends com.renteto.parents.x.ui.mine.adapter.viewholder.TeacherCommentViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each field is assigned right after its own lookup.
    // If an id is missing, binding stops there and the fields bound before it stay set.
    View view;
    view = finder.findRequiredView(source, R.id.teacherHead, "field 'teacherHead'");
    // castView does the cast to the field's type here, CircleImageView. A view of another class
    // fails with an error naming the field instead of a bare ClassCastException.
    target.teacherHead = finder.castView(view, R.id.teacherHead, "field 'teacherHead'");
    view = finder.findRequiredView(source, R.id.teacherName, "field 'teacherName'");
    target.teacherName = finder.castView(view, R.id.teacherName, "field 'teacherName'");
    view = finder.findRequiredView(source, R.id.commentStatus, "field 'commentStatus'");
    target.commentStatus = finder.castView(view, R.id.commentStatus, "field 'commentStatus'");
    view = finder.findRequiredView(source, R.id.commentDate, "field 'commentDate'");
    target.commentDate = finder.castView(view, R.id.commentDate, "field 'commentDate'");
    view = finder.findRequiredView(source, R.id.lessonComment, "field 'lessonComment'");
    target.lessonComment = finder.castView(view, R.id.lessonComment, "field 'lessonComment'");
    view = finder.findRequiredView(source, R.id.childHead, "field 'childHead'");
    target.childHead = finder.castView(view, R.id.childHead, "field 'childHead'");
    view = finder.findRequiredView(source, R.id.lessonChild, "field 'lessonChild'");
    target.lessonChild = finder.castView(view, R.id.lessonChild, "field 'lessonChild'");
    view = finder.findRequiredView(source, R.id.lessonName, "field 'lessonName'");
    target.lessonName = finder.castView(view, R.id.lessonName, "field 'lessonName'");
    view = finder.findRequiredView(source, R.id.ratingView, "field 'ratingView'");
    target.ratingView = finder.castView(view, R.id.ratingView, "field 'ratingView'");
    view = finder.findRequiredView(source, R.id.score, "field 'score'");
    target.score = finder.castView(view, R.id.score, "field 'score'");
    view = finder.findRequiredView(source, R.id.highPoint, "field 'highPoint'");
    target.highPoint = finder.castView(view, R.id.highPoint, "field 'highPoint'");
    view = finder.findRequiredView(source, R.id.needsImprovement, "field 'needsImprovement'");
    target.needsImprovement = finder.castView(view, R.id.needsImprovement, "field 'needsImprovement'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the holder's references to the row's views. Any later use of a
    // field fails at once instead of touching a stale view.
    target.teacherHead = null;
    target.teacherName = null;
    target.commentStatus = null;
    target.commentDate = null;
    target.lessonComment = null;
    target.childHead = null;
    target.lessonChild = null;
    target.lessonName = null;
    target.ratingView = null;
    target.score = null;
    target.highPoint = null;
    target.needsImprovement = null;
  }
}
