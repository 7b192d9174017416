/*
 * Connects the settings screen's views to the activity's fields and sends taps on ten views to the
 * activity's single onClick method. bind looks up each view by id in the source through the
 * finder. Where the field type needs it, the view is cast, then it is stored on the target. Each
 * clickable view gets a DebouncingOnClickListener, which drops rapid repeat taps and passes the
 * tapped view on. unbind only nulls the nine stored fields.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;

public class AppSettingActivity$$ViewBinder<T extends AppSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the layout lacks the id, so every id here
    // must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.bt_exit, "field 'btExit' and method 'onClick'");
    target.btExit = finder.castView(view, R.id.bt_exit, "field 'btExit'");
    // Every listener calls the same onClick, which tells the views apart by id, so a new clickable
    // id also needs a case there.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.diskCacheCounter = finder.castView(finder.findRequiredView(source, R.id.diskCacheCounter, "field 'diskCacheCounter'"), R.id.diskCacheCounter, "field 'diskCacheCounter'");
    view = finder.findRequiredView(source, R.id.modifyPassword, "field 'modifyPassword' and method 'onClick'");
    // The modifyPassword field is typed as a plain View, so it is stored without castView.
    target.modifyPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The divider is bound for visibility changes only and gets no click listener.
    target.divider = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    view = finder.findRequiredView(source, R.id.debugMode, "field 'debugMode' and method 'onClick'");
    target.debugMode = finder.castView(view, R.id.debugMode, "field 'debugMode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.webViewConfig, "field 'webViewConfig' and method 'onClick'");
    target.webViewConfig = finder.castView(view, R.id.webViewConfig, "field 'webViewConfig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.configPage, "field 'configPage' and method 'onClick'");
    target.configPage = finder.castView(view, R.id.configPage, "field 'configPage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The toolbar id is stored under the name toolbarWrapper and must inflate as a ToolbarWrapper
    // for the cast to succeed.
    target.toolbarWrapper = finder.castView(finder.findRequiredView(source, R.id.toolbar, "field 'toolbarWrapper'"), R.id.toolbar, "field 'toolbarWrapper'");
    view = finder.findRequiredView(source, R.id.ixiaoSwitchMerchant, "field 'ixiaoSwitchMerchant' and method 'onClick'");
    target.ixiaoSwitchMerchant = finder.castView(view, R.id.ixiaoSwitchMerchant, "field 'ixiaoSwitchMerchant'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The last four views are wired only for clicks and get no field, so unbind has nothing of
    // theirs to clear.
    view = finder.findRequiredView(source, R.id.rl_about_us, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.question, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_clear_cache, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.personInfo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners set in bind stay attached to the
    // views.
    target.btExit = null;
    target.diskCacheCounter = null;
    target.modifyPassword = null;
    target.divider = null;
    target.debugMode = null;
    target.webViewConfig = null;
    target.configPage = null;
    target.toolbarWrapper = null;
    target.ixiaoSwitchMerchant = null;
  }
}
