/*
 * Runs one fixed setup order in onCreate: wrap and set the layout, bind views, hook up the
 * toolbar, let the subclass set its title, create and attach the presenter, then call
 * onViewCreated. Subclass hooks depend on this order: initTitleBar can use the toolbar helpers but
 * mPresenter is still null there, while onViewCreated can use both. onDestroy unbinds views,
 * cancels view subscriptions, and then detaches the presenter.
 */
package com.renteto.parents.x.compat.base;

import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.renteto.parents.x.R;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.manager.OnRetryListener;
import com.renteto.parents.x.wrapper.ui.base.manager.StatusLayoutManager;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Activity of the compat screens. Its layout sits in a StatusLayoutManager (retry calls
 * onRetryClick) and is bound with ButterKnife; the optional R.id.toolbar is a ToolbarWrapper whose
 * navigation button closes the screen. The presenter from initPresenter is attached to this
 * activity before onViewCreated runs and detached in onDestroy.
 */
public abstract class MvpCompatActivity<P extends MvpPresenter> extends AppCompatActivity {

    protected P mPresenter;

    protected ToolbarWrapper toolbar;

    protected StatusLayoutManager statusLayoutManager;

    private CompositeSubscription compositeSubscription;

    @NonNull
    public abstract MvpPresenter initPresenter();

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initTitleBar();

    protected abstract void onViewCreated();

    protected abstract void onRetryClick();

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusLayoutManager = StatusLayoutManager.with(this)
                .setContentLayoutId(getLayoutId())
                .setOnRetryListener(new OnRetryListener() {
                    @Override
                    public void onRetry() {
                        onRetryClick();
                    }
                })
                .build();
        statusLayoutManager.showContent();
        // The manager's wrapper becomes the content view, so the subclass layout sits inside it
        // and the bind below finds its ids there.
        setContentView(statusLayoutManager.getView());
        ButterKnife.bind(this);
        // A layout without R.id.toolbar leaves this null, and the close-on-navigation listener is
        // skipped.
        toolbar = (ToolbarWrapper) findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        initTitleBar();
        // The cast is unchecked; a presenter of the wrong type fails only where it is used as P.
        mPresenter = (P) initPresenter();
        mPresenter.attachView(this);
        onViewCreated();
    }

    /**
     * These title helpers require R.id.toolbar in the layout; without it toolbar is null and they
     * throw NullPointerException.
     */
    protected void setTitleCenter(String title) {
        toolbar.setCenterTitle(title);
    }

    protected void setCenterTitleColor(int color) {
        toolbar.setTitleColor(color);
    }

    protected void setNavigationIcon(@DrawableRes int resId) {
        toolbar.setNavigationIcon(resId);
    }

    protected void setTitleBackgroundColor(int color) {
        toolbar.setBackgroundColor(color);
    }

    protected void addViewSubscription(Subscription subscription) {
        // Created on demand the first time a view subscription is added.
        if (compositeSubscription == null) {
            compositeSubscription = new CompositeSubscription();
        }
        compositeSubscription.add(subscription);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        if (compositeSubscription != null) {
            compositeSubscription.unsubscribe();
            compositeSubscription = null;
        }
        // Detaching drops the view and cancels the presenter's requests, so their callbacks no
        // longer reach this destroyed activity.
        mPresenter.detachView();
    }
}
