/*
 * Binds the four views that GrowUpBusinessActivity reads, by resource id, and clears them again.
 * bind finds each view in source through the finder and casts it to the type of the field. unbind
 * sets the same four fields to null. bind has to run before the activity touches any of these
 * fields.
 */
package com.renteto.parents.x.aixiaostart.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.renteto.parents.x.R;

public class GrowUpBusinessActivity$$ViewBinder<T extends GrowUpBusinessActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only names the field in the error the finder reports when the id is
    // missing from the layout or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.search, "field 'search'");
    target.search = finder.castView(view, R.id.search, "field 'search'");
    view = finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'swipe_target'");
    target.swipe_target = finder.castView(view, R.id.swipe_target, "field 'swipe_target'");
    view = finder.findRequiredView(source, R.id.city, "field 'city'");
    target.city = finder.castView(view, R.id.city, "field 'city'");
  }

  /**
   * unbind must list every field that bind assigns, or that field's view reference stays on the
   * target.
   */
  @Override public void unbind(T target) {
    target.search = null;
    target.swipeToLoadLayout = null;
    target.swipe_target = null;
    target.city = null;
  }
}
