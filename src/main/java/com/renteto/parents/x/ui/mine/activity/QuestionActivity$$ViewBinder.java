/*
 * Binds QuestionActivity's questionsPage field to the required WebView with that id, failing at
 * bind time if the layout lacks it, and sets the field back to null on unbind to drop the
 * reference.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class QuestionActivity$$ViewBinder<T extends com.renteto.parents.x.ui.mine.activity.QuestionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.questionsPage, "field 'questionsPage'");
    target.questionsPage = finder.castView(view, R.id.questionsPage, "field 'questionsPage'");
  }

  @Override
  public void unbind(T target) {
    target.questionsPage = null;
  }
}
