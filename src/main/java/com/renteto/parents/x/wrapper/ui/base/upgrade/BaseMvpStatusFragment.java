package com.renteto.parents.x.wrapper.ui.base.upgrade;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.x.wrapper.ui.base.manager.OnRetryListener;
import com.renteto.parents.x.wrapper.ui.base.manager.StatusLayoutManager;

/**
 * A BaseMvpFragment whose layout sits in a StatusLayoutManager, so the fragment can show its
 * content, an empty page or an error page; retry on the error page calls onRetryClick.
 */
public abstract class BaseMvpStatusFragment<V extends BaseView, P extends BasePresenter<V>> extends BaseMvpFragment<V, P> {

  protected StatusLayoutManager statusLayoutManager;

  protected abstract void onRetryClick();

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    statusLayoutManager = StatusLayoutManager.with(inflater.getContext())
        .setContentLayoutId(getLayoutId())
        .setOnRetryListener(new OnRetryListener() {
          @Override public void onRetry() {
            onRetryClick();
          }
        })
        .build();
    statusLayoutManager.showContent();
    return statusLayoutManager.getView();
  }
}
