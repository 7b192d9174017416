package com.renteto.parents.x.wrapper.ui.base.upgrade;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ProgressBar;

import com.github.lzyzsd.jsbridge.BridgeWebView;

/**
 * A status activity around a BridgeWebView. The subclass makes the web view (initWebView, from
 * its onViewCreated) and loads loadURL; the bridge handlers are registered right after.
 */
public abstract class BaseMvpWebViewActivity<V extends BaseView, P extends BasePresenter<V>> extends BaseMvpStatusActivity<V, P> {

  protected BridgeWebView bridgeWebView;

  protected String loadURL;

  protected ProgressBar pb_loading;

  protected abstract void initWebView();

  protected abstract void registerCallBack();

  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (bridgeWebView != null) {
      registerCallBack();
    }
  }

  protected void loadUrl(String url) {
    loadURL = url;
    bridgeWebView.loadUrl(url);
  }
}
