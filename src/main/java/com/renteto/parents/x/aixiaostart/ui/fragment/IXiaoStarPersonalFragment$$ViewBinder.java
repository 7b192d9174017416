/*
 * Connects IXiaoStarPersonalFragment to its layout. bind looks up each required view by id in
 * source, casts it to the type of the matching target field and stores it. It then gives the four
 * order buttons click listeners that forward to target.onClick. unbind clears only the five view
 * fields, and the click listeners stay on their views.
 */
package com.renteto.parents.x.aixiaostart.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.FixedListView;
import com.renteto.parents.x.widget.ToolbarWrapper;

import de.hdodenhof.circleimageview.CircleImageView;

public class IXiaoStarPersonalFragment$$ViewBinder<T extends IXiaoStarPersonalFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted description when an id is absent, so every id here
   * must exist in the layout that source holds. Fields assigned before a missing id stay set. The
   * view local is reused for each of the four buttons.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.toolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'"), R.id.toolbar, "field 'toolbar'");
    target.head = finder.castView((View) finder.findRequiredView(source, R.id.head, "field 'head'"), R.id.head, "field 'head'");
    target.tv_userName = finder.castView((View) finder.findRequiredView(source, R.id.tv_userName, "field 'tv_userName'"), R.id.tv_userName, "field 'tv_userName'");
    target.tv_userPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_userPhone, "field 'tv_userPhone'"), R.id.tv_userPhone, "field 'tv_userPhone'");
    target.functionListView = finder.castView((View) finder.findRequiredView(source, R.id.functions, "field 'functionListView'"), R.id.functions, "field 'functionListView'");
    view = finder.findRequiredView(source, R.id.tv_order, "method 'onClick'");
    // All four buttons share target.onClick, which tells them apart by view id.
    // DebouncingOnClickListener screens out rapid repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wait_pay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wait_paid, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_evaluate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.toolbar = null;
    target.head = null;
    target.tv_userName = null;
    target.tv_userPhone = null;
    target.functionListView = null;
  }
}
