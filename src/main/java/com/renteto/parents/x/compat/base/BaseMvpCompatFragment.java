/*
 * Ties a presenter's lifetime to the fragment and its RxJava subscriptions to the fragment's view.
 * The presenter exists from onCreate on, so it can be used in onCreateView and onViewCreated, and
 * it outlives view rebuilds until onDestroy. Subscriptions added through addViewSubscription end
 * in onDestroyView, so a fragment whose view is gone keeps no view callbacks.
 */
package com.renteto.parents.x.compat.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.renteto.parents.x.wrapper.ui.base.manager.OnRetryListener;
import com.renteto.parents.x.wrapper.ui.base.manager.StatusLayoutManager;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Fragment of the compat screens. The presenter from initPresenter is attached to this fragment in
 * onCreate and detached in onDestroy. The layout sits in a StatusLayoutManager (retry calls
 * onRetryClick) and is bound with ButterKnife in onViewCreated; view subscriptions end with the
 * view.
 */
public abstract class BaseMvpCompatFragment<P extends MvpPresenter> extends Fragment {

    protected P mPresenter;

    protected StatusLayoutManager statusLayoutManager;

    private CompositeSubscription compositeSubscription;

    @NonNull
    public abstract MvpPresenter initPresenter();

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void onRetryClick();

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast is unchecked, so a presenter of the wrong type fails only where it is used as
        // P.
        mPresenter = (P) initPresenter();
        // The fragment itself is attached as the presenter's view, so a subclass must implement
        // the presenter's view interface.
        mPresenter.attachView(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        statusLayoutManager = StatusLayoutManager.with(inflater.getContext())
                .setContentLayoutId(getLayoutId())
                .setOnRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {
                        onRetryClick();
                    }
                })
                .build();
        statusLayoutManager.showContent();
        // The manager's wrapper is returned, not the bare layout, so the view given to
        // onViewCreated is that wrapper and ButterKnife searches inside it.
        return statusLayoutManager.getView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    public Activity visitActivity() {
        return getActivity();
    }

    protected void addViewSubscription(Subscription subscription) {
        // Created on demand; after onDestroyView clears it, a new one is made when the view is
        // rebuilt.
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(subscription);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
            // A CompositeSubscription that has been unsubscribed cancels anything added to it
            // later, so it is dropped and a fresh one is built for the next view.
            compositeSubscription = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // detachView also cancels every request the presenter added.
        mPresenter.detachView();
    }
}
