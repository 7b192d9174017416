/*
 * Base fragment that creates its presenter in onCreate and attaches itself as the presenter's
 * view, inflates the layout from getLayoutId and binds it in onViewCreated. It implements the
 * BaseView messages and the processing dialog through ToastUtils and ProcessingDialog. The view
 * lives shorter than the fragment: onDestroyView unbinds, forgets the root view and ends the
 * subscriptions added with addViewSubscription, while the presenter stays attached until onDestroy
 * and so lives on across a re-created view.
 */
package com.renteto.parents.x.wrapper.ui.base.upgrade;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.renteto.parents.common.utils.ToastUtils;
import com.renteto.parents.x.wrapper.widget.ProcessingDialog;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * A fragment with a presenter (created in onCreate, dropped in onDestroy) whose layout is bound
 * with ButterKnife in onViewCreated. View subscriptions end with the view.
 */
public abstract class BaseMvpFragment<V extends BaseView, P extends BasePresenter<V>> extends Fragment implements BaseView {

  protected P _presenter;

  private View contentView;

  private CompositeSubscription compositeSubscription;

  protected abstract P createPresenter();

  @LayoutRes
  protected abstract int getLayoutId();

  @SuppressWarnings("unchecked")
  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    _presenter = createPresenter();
    if (_presenter != null) {
      // Unchecked cast: the subclass must itself implement V; if createPresenter returns null, the
      // fragment runs without a presenter.
      _presenter.attachView((V) this);
    }
  }

  @Nullable @Override public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    // Not attached to the container, since the fragment manager adds the returned view itself.
    return inflater.inflate(getLayoutId(), container, false);
  }

  @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Kept for viewBy and cleared again in onDestroyView.
    contentView = view;
    ButterKnife.bind(this, view);
  }

  @Override public String host() {
    // Null unless a subclass overrides it to name the screen.
    return null;
  }

  @Override public Activity visitActivity() {
    return getActivity();
  }

  @SuppressWarnings("unchecked")
  protected <T extends View> T viewBy(int id) {
    // Returns null before onViewCreated and after onDestroyView; the cast is unchecked, so a wrong
    // type fails only at the caller's assignment.
    return contentView == null ? null : (T) contentView.findViewById(id);
  }

  protected void addViewSubscription(Subscription subscription) {
    // Created lazily and set to null after unsubscribe, because an unsubscribed
    // CompositeSubscription ends anything added to it at once.
    if (compositeSubscription == null) {
      compositeSubscription = new CompositeSubscription();
    }
    compositeSubscription.add(subscription);
  }

  @Override public void toastMsg(@NonNull String msg) {
    ToastUtils.show(msg);
  }

  @Override public void toastMsg(@StringRes int resId) {
    ToastUtils.show(resId);
  }

  @Override public void processingDialog() {
    // getActivity is null while the fragment is detached, and ProcessingDialog.show then returns
    // without showing anything.
    ProcessingDialog.show(getActivity());
  }

  @Override public void processingDialog(@StringRes int resId) {
    ProcessingDialog.show(getActivity(), resId);
  }

  @Override public void dismissProcessingDialog() {
    ProcessingDialog.dismiss();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    ButterKnife.unbind(this);
    contentView = null;
    if (compositeSubscription != null) {
      compositeSubscription.unsubscribe();
      compositeSubscription = null;
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (_presenter != null) {
      _presenter.detachView();
    }
  }
}
