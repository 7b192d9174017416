/*
 * Overrides setContentView so that any layout is wrapped in a StatusLayoutManager whose retry
 * calls onRetryClick. The wrapper becomes the real content, starting in the content state, and the
 * title bar is looked up from it. The title helpers and the empty-page setters all use the two
 * fields set there, so they work only after setContentView has run.
 */
package com.renteto.parents.x.wrapper.ui.base.upgrade;

import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.ImageView;

import com.renteto.parents.x.R;
import com.renteto.parents.x.wrapper.ui.base.manager.OnRetryListener;
import com.renteto.parents.x.wrapper.ui.base.manager.StatusLayoutManager;
import com.renteto.parents.x.widget.ToolbarWrapper;

/**
 * A BaseMvpActivity whose layout sits in a StatusLayoutManager (content, empty page, error page;
 * retry calls onRetryClick). The layout's R.id.toolbar is a ToolbarWrapper; initTitleBar runs
 * once the layout is set, before binding and onViewCreated.
 */
public abstract class BaseMvpStatusActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseMvpActivity<V, P> {

  protected StatusLayoutManager statusLayoutManager;

  protected ToolbarWrapper toolbar;

  protected abstract void initTitleBar();

  protected abstract void onRetryClick();

  /**
   * Calling showContent before the wrapper is attached means no status view appears first.
   */
  @Override public void setContentView(@LayoutRes int layoutResID) {
    statusLayoutManager = StatusLayoutManager.with(this)
        .setContentLayoutId(layoutResID)
        .setOnRetryListener(new OnRetryListener() {
          @Override public void onRetry() {
            onRetryClick();
          }
        })
        .build();
    statusLayoutManager.showContent();
    super.setContentView(statusLayoutManager.getView());
    // The cast requires the layout's R.id.toolbar to be a ToolbarWrapper; the title helpers below
    // all need this field to be set.
    toolbar = (ToolbarWrapper) findViewById(R.id.toolbar);
    initTitleBar();
  }

  protected void setTitleCenter(String title) {
    toolbar.setCenterTitle(title);
  }

  protected void setTitleRightText(String text) {
    toolbar.setRightButtonText(text);
  }

  protected ImageView getRightImageButton() {
    return toolbar.getRightImageButton();
  }

  protected View getRightTitleButton() {
    return toolbar.getRightTextButton();
  }

  /**
   * GONE, not INVISIBLE, so the content takes up the space the bar leaves.
   */
  protected void ShowTitle(boolean show) {
    toolbar.setVisibility(show ? View.VISIBLE : View.GONE);
  }

  protected void setEmptyIcon(@DrawableRes int resId) {
    statusLayoutManager.setEmptyImageResId(resId);
  }

  protected void setEmptyText(String text) {
    statusLayoutManager.setEmptyText(text);
  }

  protected void setEmptyTextNormal(String text) {
    statusLayoutManager.setEmptyMessage(text);
  }
}
