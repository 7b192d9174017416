/*
 * Binds the five views shared by the comment screens to their fields in a BasePingLunActivity, and
 * clears them again on unbind.
 */
package com.renteto.parents.x.ui.classcircle;

import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class BasePingLunActivity$$ViewBinder<T extends BasePingLunActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and cast to its field's type. The string names the
   * field in the error ButterKnife raises when a required view is missing, so every one of these
   * ids must exist in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.send, "field 'send'");
    target.send = finder.castView(view, R.id.send, "field 'send'");
    view = finder.findRequiredView(source, R.id.textMessageLayout, "field 'textMessageLayout'");
    target.textMessageLayout = finder.castView(view, R.id.textMessageLayout, "field 'textMessageLayout'");
    view = finder.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.contentLayout = finder.castView(view, R.id.contentLayout, "field 'contentLayout'");
    view = finder.findRequiredView(source, R.id.keybordLayout, "field 'keybordLayout'");
    target.keybordLayout = finder.castView(view, R.id.keybordLayout, "field 'keybordLayout'");
  }

  /**
   * Drops the view references so the activity no longer holds them after unbinding.
   */
  @Override public void unbind(T target) {
    target.text = null;
    target.send = null;
    target.textMessageLayout = null;
    target.contentLayout = null;
    target.keybordLayout = null;
  }
}
