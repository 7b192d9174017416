package com.renteto.parents.x.wrapper.ui.base.upgrade;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * A BaseMvpFragment around a BridgeWebView: once the layout is bound, the subclass makes the web
 * view (initWebView) and its bridge handlers are registered.
 */
public abstract class BaseMvpWebViewFragment<V extends BaseView, P extends BasePresenter<V>> extends BaseMvpFragment<V, P> {

  protected BridgeWebView bridgeWebView;

  protected String loadURL;

  protected abstract void initWebView();

  protected abstract void registerCallBack();

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initWebView();
    registerCallBack();
  }
}
