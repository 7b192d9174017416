/*
 * The content can be built from two places: onCreateView builds it when the fragment is already
 * visible, and setUserVisibleHint builds it later when the page is shown. The created flag makes
 * the build happen once for each root view. onDestroyView clears the flag and the views, so a
 * recreated view builds its content again, while the presenter itself survives until onDestroy.
 * The subclass inflates its layout by calling setContentView from onCreateViewLazy.
 */
package com.renteto.parents.common.framework;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

/**
 * A fragment whose content is made only when it first becomes visible to the user (at once when
 * it is not inside a pager). The presenter lives from onCreate to onDestroy; its view attaches
 * with the content, so a page not yet shown hears no events (it loads when first shown).
 */
public abstract class MvpLazyFragment<V extends BaseView, P extends BasePresenter<V>> extends Fragment {

  protected P _presenter;

  private FrameLayout rootView;
  private View contentView;
  private Bundle savedState;
  /**
   * True once the content has been built for the current root view, and reset in onDestroyView.
   */
  private boolean created;

  protected abstract P createPresenter();

  protected abstract void onCreateViewLazy(Bundle savedInstanceState);

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    _presenter = createPresenter();
  }

  @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    rootView = new FrameLayout(inflater.getContext());
    // Kept because a later build from setUserVisibleHint has no bundle of its own to pass on.
    savedState = savedInstanceState;
    if (getUserVisibleHint()) {
      createLazily();
    }
    return rootView;
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    // With no root view, either before onCreateView or after onDestroyView, there is nowhere to
    // build yet; onCreateView does it once the hint is true.
    if (isVisibleToUser && rootView != null) {
      createLazily();
    }
  }

  @SuppressWarnings("unchecked")
  private void createLazily() {
    if (created) return;
    created = true;
    // The attachment check keeps a presenter from being attached twice.
    if (_presenter != null && !_presenter.isViewAttached()) {
      _presenter.attachView((V) this);
    }
    onCreateViewLazy(savedState);
  }

  /**
   * Only valid while a root view exists, that is from onCreateViewLazy until onDestroyView. Any
   * earlier content is replaced.
   */
  protected void setContentView(@LayoutRes int layoutId) {
    rootView.removeAllViews();
    // Inflating with attachToRoot false and then adding the view gives it the FrameLayout's layout
    // params without adding it twice.
    contentView = LayoutInflater.from(rootView.getContext()).inflate(layoutId, rootView, false);
    rootView.addView(contentView);
  }

  public View getContentView() {
    return contentView;
  }

  @SuppressWarnings("unchecked")
  protected <T extends View> T viewBy(int id) {
    // Returns null until setContentView has run for the current view.
    return contentView == null ? null : (T) contentView.findViewById(id);
  }

  public Activity visitActivity() {
    return getActivity();
  }

  public void onDestroyViewLay() {
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // The subclass hook and the detach only run if the content was built; a page that was never
    // shown has nothing to undo.
    if (created) {
      onDestroyViewLay();
      if (_presenter != null && _presenter.isViewAttached()) {
        _presenter.detachView();
      }
    }
    created = false;
    contentView = null;
    rootView = null;
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (_presenter != null) {
      _presenter.detachView();
    }
  }
}
