/*
 * Looks up four views by resource id in the given source and stores them in the matching fields of
 * a WorkPhotoViewActivity, then clears them in unbind. The pager id is R.id.pager but its field is
 * mPager, and the field name given in each message is what any lookup error reports.
 */
package com.renteto.parents.x.homework.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class WorkPhotoViewActivity$$ViewBinder<T extends WorkPhotoViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pointTips, "field 'pointTips'");
    target.pointTips = finder.castView(view, R.id.pointTips, "field 'pointTips'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findRequiredView(source, R.id.photoLayout, "field 'photoLayout'");
    target.photoLayout = finder.castView(view, R.id.photoLayout, "field 'photoLayout'");
    view = finder.findRequiredView(source, R.id.ivBack, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.ivBack, "field 'ivBack'");
  }

  @Override
  public void unbind(T target) {
    target.pointTips = null;
    target.mPager = null;
    target.photoLayout = null;
    target.ivBack = null;
  }
}
