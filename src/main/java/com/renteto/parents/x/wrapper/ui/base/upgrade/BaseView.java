package com.renteto.parents.x.wrapper.ui.base.upgrade;

import android.app.Activity;
import android.support.annotation.StringRes;

/**
 * What every screen offers its presenter: the hosting activity, short messages and the
 * processing dialog. host() names the screen for events addressed to it.
 */
public interface BaseView {

  String host();

  Activity visitActivity();

  void toastMsg(String msg);

  void toastMsg(@StringRes int resId);

  void processingDialog();

  void processingDialog(@StringRes int resId);

  void dismissProcessingDialog();
}
