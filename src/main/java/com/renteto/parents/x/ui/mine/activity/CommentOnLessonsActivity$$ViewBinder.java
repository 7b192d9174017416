/*
 * Puts the comment screen's views into the CommentOnLessonsActivity fields and clears them again.
 * bind finds each required view by id in the source, casts it to the field's type and stores it on
 * the target. The anonymity toggle row and the submit text view also get a click listener that
 * forwards to target.onClick, where the activity tells them apart by id. unbind nulls every field
 * that bind set. bind must run before the activity reads any of these fields.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.GradeStar;

public class CommentOnLessonsActivity$$ViewBinder<T extends CommentOnLessonsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the source view tree. The description string
    // names the field so the error points to it.
    view = finder.findRequiredView(source, R.id.anonymousIcon, "field 'anonymousIcon'");
    target.anonymousIcon = finder.<ImageView>castView(view, R.id.anonymousIcon, "field 'anonymousIcon'");
    // This view is stored in a field and also receives a click listener, so its description names
    // both the field and onClick.
    view = finder.findRequiredView(source, R.id.anonymousComment, "field 'anonymousComment' and method 'onClick'");
    target.anonymousComment = finder.<LinearLayout>castView(view, R.id.anonymousComment, "field 'anonymousComment'");
    // DebouncingOnClickListener ignores clicks that arrive right after one it has already handled.
    // A quick double tap on submit therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.commentOnLessons, "field 'commentOnLessons' and method 'onClick'");
    target.commentOnLessons = finder.<TextView>castView(view, R.id.commentOnLessons, "field 'commentOnLessons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lessonName, "field 'lessonName'");
    target.lessonName = finder.<TextView>castView(view, R.id.lessonName, "field 'lessonName'");
    view = finder.findRequiredView(source, R.id.teacherName, "field 'teacherName'");
    target.teacherName = finder.<TextView>castView(view, R.id.teacherName, "field 'teacherName'");
    view = finder.findRequiredView(source, R.id.lessonSession, "field 'lessonSession'");
    target.lessonSession = finder.<TextView>castView(view, R.id.lessonSession, "field 'lessonSession'");
    view = finder.findRequiredView(source, R.id.campusName, "field 'campusName'");
    target.campusName = finder.<TextView>castView(view, R.id.campusName, "field 'campusName'");
    view = finder.findRequiredView(source, R.id.commentContentBox, "field 'commentContentBox'");
    // castView checks the view's class against the requested type and throws on a mismatch, so the
    // layout must use an EditText for this id.
    target.commentContentBox = finder.<EditText>castView(view, R.id.commentContentBox, "field 'commentContentBox'");
    view = finder.findRequiredView(source, R.id.effectScore, "field 'effectScore'");
    // Each of the three score rows must be a GradeStar, because the activity reads and sets star
    // counts on these fields.
    target.effectScore = finder.<GradeStar>castView(view, R.id.effectScore, "field 'effectScore'");
    view = finder.findRequiredView(source, R.id.environmentScore, "field 'environmentScore'");
    target.environmentScore = finder.<GradeStar>castView(view, R.id.environmentScore, "field 'environmentScore'");
    view = finder.findRequiredView(source, R.id.attitudeScore, "field 'attitudeScore'");
    target.attitudeScore = finder.<GradeStar>castView(view, R.id.attitudeScore, "field 'attitudeScore'");
    view = finder.findRequiredView(source, R.id.reCommentLayout, "field 'reCommentLayout'");
    target.reCommentLayout = finder.<RelativeLayout>castView(view, R.id.reCommentLayout, "field 'reCommentLayout'");
    view = finder.findRequiredView(source, R.id.inputLimitTip, "field 'inputLimitTip'");
    target.inputLimitTip = finder.<TextView>castView(view, R.id.inputLimitTip, "field 'inputLimitTip'");
  }

  /**
   * unbind nulls each field that bind set so the activity keeps no view references afterwards.
   * Reading a field after this point gives null.
   */
  @Override public void unbind(T target) {
    target.anonymousIcon = null;
    target.anonymousComment = null;
    target.commentOnLessons = null;
    target.lessonName = null;
    target.teacherName = null;
    target.lessonSession = null;
    target.campusName = null;
    target.commentContentBox = null;
    target.effectScore = null;
    target.environmentScore = null;
    target.attitudeScore = null;
    target.reCommentLayout = null;
    target.inputLimitTip = null;
  }
}
