package com.renteto.parents.x.wrapper.api.subscriber;

import android.text.TextUtils;
import android.util.Log;

import com.renteto.parents.api.response.BaseResponse;
import com.renteto.parents.common.utils.ToastUtils;
import com.renteto.parents.x.wrapper.widget.ProcessingDialog;

import rx.Subscriber;

/**
 * Subscriber of a server answer. An answer with status true goes to onSuccess; one with status
 * false goes to onServerError (by default onFailure with the answer's message, which is toasted).
 * A transport error goes to onError(String) (toasted by default). If onSuccess throws,
 * onResponseOptionFail is called. After each request onFinish runs, then onFinally.
 */
public abstract class ApiSubscriber<T extends BaseResponse> extends Subscriber<T> {

  private static final String TAG = "ApiSubscriber";

  @Override public void onNext(T response) {
    if (response.status) {
      try {
        onSuccess(response);
      } catch (RuntimeException e) {
        Log.e(TAG, "onSuccess failed", e);
        onResponseOptionFail();
      }
    } else {
      onServerError(response.code, response);
    }
  }

  @Override public void onCompleted() {
    onFinish();
    onFinally();
  }

  @Override public void onError(Throwable e) {
    Log.e(TAG, "request failed", e);
    onError(TextUtils.isEmpty(e.getMessage()) ? e.getClass().getSimpleName() : e.getMessage());
    onFinish();
    onFinally();
  }

  public abstract void onSuccess(T response);

  /**
   * The server answered with status false; code is its error code.
   */
  public void onServerError(String code, T response) {
    onFailure(code, TextUtils.isEmpty(response.code_user_msg) ? response.code_msg : response.code_user_msg);
  }

  public void onFailure(String code, String msg) {
    if (!TextUtils.isEmpty(msg)) {
      ToastUtils.show(msg);
    }
  }

  /**
   * The request did not get an answer (no connection, timeout, unreadable answer...).
   */
  public void onError(String msg) {
    if (!TextUtils.isEmpty(msg)) {
      ToastUtils.show(msg);
    }
  }

  /**
   * onSuccess threw while handling the answer (e.g. a part of the result was missing).
   */
  public void onResponseOptionFail() {
  }

  /**
   * Runs when the request ended, whatever its outcome: the progress dialog that the screen showed
   * for it closes.
   */
  public void onFinish() {
    ProcessingDialog.dismiss();
  }

  /**
   * Runs after onFinish.
   */
  public void onFinally() {
  }
}
