/*
 * Connects the four views of a hot-campus row to the matching fields of its view holder, and
 * clears them again. For each field, bind looks up the view by its resource ID inside source and
 * casts it to the field's type. unbind nulls the same four fields.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class HotCampusAdapter$HotCampusViewHolder$$ViewBinder<T extends HotCampusAdapter.HotCampusViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. If the layout lacks one of these IDs, or holds a view of another type
   * there, binding fails with a message that quotes the field description string.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.campusPhoto, "field 'campusPhoto'");
    target.campusPhoto = finder.castView(view, R.id.campusPhoto, "field 'campusPhoto'");
    view = finder.findRequiredView(source, R.id.campusStamp, "field 'campusStamp'");
    target.campusStamp = finder.castView(view, R.id.campusStamp, "field 'campusStamp'");
    view = finder.findRequiredView(source, R.id.campusName, "field 'campusName'");
    target.campusName = finder.castView(view, R.id.campusName, "field 'campusName'");
    view = finder.findRequiredView(source, R.id.campusAddress, "field 'campusAddress'");
    target.campusAddress = finder.castView(view, R.id.campusAddress, "field 'campusAddress'");
  }

  /**
   * After this call the holder no longer refers to the row's views. Any later use of these fields
   * throws a NullPointerException until bind runs again.
   */
  @Override
  public void unbind(T target) {
    target.campusPhoto = null;
    target.campusStamp = null;
    target.campusName = null;
    target.campusAddress = null;
  }
}
