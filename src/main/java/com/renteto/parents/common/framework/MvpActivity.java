/*
 * A subclass supplies its presenter in createPresenter, and must itself implement the view type V,
 * because this activity is handed over as the view. A null presenter is allowed, and both
 * lifecycle steps then skip it.
 */
package com.renteto.parents.common.framework;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

/**
 * Creates the presenter in onCreate, attaches this activity as its view, and detaches it in
 * onDestroy.
 */
public abstract class MvpActivity<V extends BaseView, P extends BasePresenter<V>> extends AppCompatActivity {

  protected P _presenter;

  protected abstract P createPresenter();

  @SuppressWarnings("unchecked")
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Runs inside super.onCreate, so a subclass's own setContentView after that call has not
    // happened yet when createPresenter runs.
    _presenter = createPresenter();
    if (_presenter != null) {
      _presenter.attachView((V) this);
    }
  }

  /**
   * Lets code that holds the view get at the Activity behind it.
   */
  public Activity visitActivity() {
    return this;
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    if (_presenter != null) {
      _presenter.detachView();
    }
  }
}
