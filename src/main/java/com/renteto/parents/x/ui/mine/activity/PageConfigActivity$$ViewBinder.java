/*
 * Connects the nine TextViews of the configuration page to the activity's fields, and clears them
 * again. It uses the R class of the com.renteto.landipeiyou package for the ids. bind requires
 * every view to exist and casts it to TextView. unbind nulls the same nine fields.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.landipeiyou.R;

public class PageConfigActivity$$ViewBinder<T extends PageConfigActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id fails with the quoted field name, and each view is cast to the field's declared
   * TextView type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvPackageName, "field 'tvPackageName'");
    target.tvPackageName = finder.castView(view, R.id.tvPackageName, "field 'tvPackageName'");
    view = finder.findRequiredView(source, R.id.tvMId, "field 'tvMId'");
    target.tvMId = finder.castView(view, R.id.tvMId, "field 'tvMId'");
    view = finder.findRequiredView(source, R.id.tvPId, "field 'tvPId'");
    target.tvPId = finder.castView(view, R.id.tvPId, "field 'tvPId'");
    view = finder.findRequiredView(source, R.id.tvJpush, "field 'tvJpush'");
    target.tvJpush = finder.castView(view, R.id.tvJpush, "field 'tvJpush'");
    view = finder.findRequiredView(source, R.id.tvBaiDu, "field 'tvBaiDu'");
    target.tvBaiDu = finder.castView(view, R.id.tvBaiDu, "field 'tvBaiDu'");
    view = finder.findRequiredView(source, R.id.tvBuglyKey, "field 'tvBuglyKey'");
    target.tvBuglyKey = finder.castView(view, R.id.tvBuglyKey, "field 'tvBuglyKey'");
    view = finder.findRequiredView(source, R.id.tvUmeng, "field 'tvUmeng'");
    target.tvUmeng = finder.castView(view, R.id.tvUmeng, "field 'tvUmeng'");
    view = finder.findRequiredView(source, R.id.versionName, "field 'versionName'");
    target.versionName = finder.castView(view, R.id.versionName, "field 'versionName'");
    view = finder.findRequiredView(source, R.id.versionCode, "field 'versionCode'");
    target.versionCode = finder.castView(view, R.id.versionCode, "field 'versionCode'");
  }

  /**
   * Must list the same nine fields as bind, so the activity holds no view references after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.tvPackageName = null;
    target.tvMId = null;
    target.tvPId = null;
    target.tvJpush = null;
    target.tvBaiDu = null;
    target.tvBuglyKey = null;
    target.tvUmeng = null;
    target.versionName = null;
    target.versionCode = null;
  }
}
