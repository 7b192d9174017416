/*
 * Base activity that sets up each MVP screen and implements the BaseView feedback calls. onCreate
 * reads the app status from AppStatusManager. For status -1 it only starts the main screen through
 * protectApp. For status 2 it runs this sequence: tracker registration, content view, ButterKnife
 * binding, optional toolbar setup, status-bar styling, then the onViewCreated hook. Rx
 * subscriptions added through addViewSubscription are collected and cancelled in onDestroy.
 * Analytics are reported on resume and pause. Touches that start a gesture can also hide the soft
 * keyboard.
 */
package com.renteto.parents.x.wrapper.ui.base.upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.common.utils.ActivityTracker;
import com.renteto.parents.common.utils.StatusBarUtils;
import com.renteto.parents.common.utils.ToastUtils;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.common.framework.MvpActivity;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.MainActivity;
import com.renteto.parents.x.wrapper.widget.ProcessingDialog;
import com.coding.qzy.baselibrary.utils.status.AppStatusManager;
import com.umeng.analytics.MobclickAgent;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseMvpActivity<V extends BaseView, P extends BasePresenter<V>> extends MvpActivity<V, P> implements
        BaseView {

  @LayoutRes
  protected abstract int getLayoutId();

  protected Toolbar toolbar;

  private CompositeSubscription compositeSubscription;


  /**
   * For any status other than -1 or 2, only super.onCreate runs: no layout is set and
   * onViewCreated is never called.
   */
  @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // -1: restart through the main screen; 2: normal start
    switch (AppStatusManager.getInstance().getAppStatus()) {
      case -1:
        protectApp();
        break;
      case 2:
        // Runs before setContentView, so the default tracker registration happens before any views
        // exist.
        beforeSetContentView();
        setContentView(getLayoutId());

        // Binding must follow setContentView because ButterKnife looks up views in the inflated
        // layout.
        if (butterKnifeEnabled()) ButterKnife.bind(this);
        // Layouts without a view with id toolbar get null here, and configToolbar is skipped.
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
          configToolbar();
        }
        // The theme color is applied only when light mode is wanted and setStatusBarLightMode
        // reports success. If it returns false, the status-bar color is left unchanged.
        if (lightStatusBarMode() && StatusBarUtils.setStatusBarLightMode(this, true)) {
          StatusBarUtils.setStatusBarColor(this, R.color.themeColor);
        }

        // Called last, so subclasses see bound views and a configured toolbar.
        onViewCreated();
        break;
    }
  }

  @Override public String host() {
    return null;
  }

  /**
   * Checked in both onCreate and onDestroy, so an override must keep returning the same value to
   * keep bind and unbind paired.
   */
  protected boolean butterKnifeEnabled(){
    return true;
  }

  protected void beforeSetContentView() {
    ActivityTracker.getInstance().addActivity(this);
  }

  protected boolean lightStatusBarMode() {return true;}

  protected void configToolbar() {
    setSupportActionBar(toolbar);
    // The toolbar's navigation icon goes through onBack, which by default finishes the activity.
    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        onBack();
      }
    });
  }

  protected void onBack() {
    finish();
  }

  protected abstract void onViewCreated();

  /**
   * The composite is created on first use. Everything added here is cancelled together in
   * onDestroy.
   */
  protected void addViewSubscription(Subscription subscription) {
    if (compositeSubscription == null) {
      compositeSubscription = new CompositeSubscription();
    }
    compositeSubscription.add(subscription);
  }

  @Override protected void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
    // The activity is registered with the tracker on every resume, in addition to the call in
    // beforeSetContentView.
    ActivityTracker.getInstance().addActivity(this);
  }

  @Override protected void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }

  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    ActivityTracker.getInstance().handleNewIntent(this);
  }

  @Override public void toastMsg(@NonNull String msg) {
    ToastUtils.show(msg);
  }

  @Override public void toastMsg(@StringRes int resId) {
    ToastUtils.show(resId);
  }

  @Override public void processingDialog() {
    ProcessingDialog.show(visitActivity());
  }

  public void setProcessingDialogMsg(String msg) {
    ProcessingDialog.show(visitActivity(), msg);
  }

  @Override public void processingDialog(@StringRes int resId) {
    ProcessingDialog.show(visitActivity(), resId);
  }

  @Override public void dismissProcessingDialog() {
    ProcessingDialog.dismiss();
  }

  /**
   * When the action is ACTION_DOWN and hiding is enabled, the keyboard is hidden first and normal
   * Activity dispatch follows. Otherwise the window gets the event first, and onTouchEvent runs
   * only if nothing in the window consumed it.
   */
  @Override public boolean dispatchTouchEvent(MotionEvent ev) {
    if (ev.getAction() == MotionEvent.ACTION_DOWN && enableDispatchTouchEventToDismissSoftKeyBoard()) {
      ScreenUtils2.hideKeyboardOnTouchOutside(visitActivity(), ev);
      return super.dispatchTouchEvent(ev);
    } else {
      if (getWindow().superDispatchTouchEvent(ev)) {
        return true;
      } else {
        return onTouchEvent(ev);
      }
    }
  }

  /**
   * Starts MainActivity with key_home_action set to 9. This activity is not finished here.
   */
  protected void protectApp() {
    Intent intent = new Intent(this, MainActivity.class);
    intent.putExtra("key_home_action", 9);
    startActivity(intent);
  }

  protected boolean enableDispatchTouchEventToDismissSoftKeyBoard() {
    return true;
  }

  /**
   * Unbinds only if binding was enabled, and unsubscribes only a composite that exists and is
   * still active. Finally removes the activity from the tracker.
   */
  @Override protected void onDestroy() {
    super.onDestroy();
    if (butterKnifeEnabled()) ButterKnife.unbind(this);
    if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
      compositeSubscription.unsubscribe();
    }
    ActivityTracker.getInstance().removeActivity(this);
  }
}
