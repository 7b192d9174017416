/*
 * Builds a status container that switches one screen between content, loading, empty,
 * network-error and error states. Callers chain StatusLayoutManager.with(context), the Builder
 * setters and build(). The Builder collects layout ids and creates ViewStubs from the builder's
 * context. The manager copies those settings into final fields and creates its own
 * RootFrameLayout. It then registers itself with that layout, and every show or set call is passed
 * to the layout. getView hands back that root for placement in a hierarchy.
 */
package com.renteto.parents.x.wrapper.ui.base.manager;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

public class StatusLayoutManager {
    final Context context;
    final RootFrameLayout rootLayout;
    final int contentLayoutId;
    final ViewStub loadingStub;
    final int emptyLayoutId;
    final ViewStub emptyStub;
    final int netErrorLayoutId;
    final ViewStub netErrorStub;
    final int retryLayoutId;
    final int errorLayoutId;
    final OnItemClickListener itemClickListener;
    final int retryViewId;
    final OnRetryListener retryListener;

    /**
     * All fields are copied before setStatusLayoutManager runs, so the root layout gets a
     * reference to a fully set manager. Each manager creates a new root layout here, and
     * rootLayout is final, so getView returns the same instance for the manager's lifetime.
     */
    public StatusLayoutManager(Builder builder){
        context = builder.context;
        rootLayout = new RootFrameLayout(context);
        contentLayoutId = builder.contentLayoutId;
        loadingStub = builder.loadingStub;
        emptyLayoutId = builder.emptyLayoutId;
        emptyStub = builder.emptyStub;
        netErrorLayoutId = builder.netErrorLayoutId;
        netErrorStub = builder.netErrorStub;
        retryLayoutId = builder.retryLayoutId;
        errorLayoutId = builder.errorLayoutId;
        itemClickListener = builder.itemClickListener;
        retryViewId = builder.retryViewId;
        retryListener = builder.retryListener;
        // MATCH_PARENT in both directions makes the root fill whatever container it is added to.
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        rootLayout.setStatusLayoutManager(this);
    }

    /**
     * Each show method only forwards to the root layout. Picking and inflating the state view
     * happens there.
     */
    public  void showLoading(){
        rootLayout.showLoading();
    }

    public void showContent(){
        rootLayout.showContent();
    }

    public void showEmptyData(){
        rootLayout.showEmptyData();
    }

    public void showNetWorkError(){
        rootLayout.showNetWorkError();
    }

    public void showError(){
        rootLayout.showError();
    }

    /**
     * @param emptyImageResId 空数据时显示的图片资源
     */
    public void setEmptyImageResId(int emptyImageResId){
        // The value is written straight into the root layout's field. Unlike setEmptyText, no
        // method of the root is called here.
        rootLayout.emptyImageResId = emptyImageResId;
    }

    public void setEmptyText(String s){
        rootLayout.setEmptyText(s);
    }

    /**
     * @param emptyMessage 空数据时图片的文字内容
     */
    public void setEmptyMessage(String emptyMessage) {
        rootLayout.emptyMessage = emptyMessage;
    }

    public View getView(){
        return rootLayout;
    }

    /**
     * Entry point of the fluent chain, for example
     * with(ctx).setContentLayoutId(id).setLoadingLayoutId(id2).build().
     */
    public static Builder with(Context context){
        return new Builder(context);
    }

    /**
     * Every setter returns the same Builder so calls can be chained. A state whose setter is never
     * called leaves its stub null or its id 0.
     */
    public static final class Builder{
        private Context context;
        private int contentLayoutId;
        private ViewStub loadingStub;
        private int emptyLayoutId;
        private ViewStub emptyStub;
        private int netErrorLayoutId;
        private ViewStub netErrorStub;
        private int retryLayoutId;
        private int errorLayoutId;
        private OnItemClickListener itemClickListener;
        private int retryViewId;
        private OnRetryListener retryListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setContentLayoutId(@LayoutRes int layoutId){
            this.contentLayoutId = layoutId;
            return this;
        }

        /**
         * Each call creates a new ViewStub with the builder's context and replaces any earlier
         * one. The stub holds only the layout resource and inflates nothing until it is inflated
         * later.
         */
        public Builder setLoadingLayoutId(@LayoutRes int layoutId){
            this.loadingStub = new ViewStub(context);
            this.loadingStub.setLayoutResource(layoutId);
            return this;
        }

        public Builder setEmptyLayoutId(@LayoutRes int layoutId){
            this.emptyStub = new ViewStub(context);
            this.emptyStub.setLayoutResource(layoutId);
            return this;
        }

        public Builder setNetErrorLayoutId(@LayoutRes int layoutId){
            this.netErrorStub = new ViewStub(context);
            this.netErrorStub.setLayoutResource(layoutId);
            return this;
        }

        /**
         * Unlike loading, empty and net-error layouts, the error layout is kept as a plain id and
         * no ViewStub is created for it.
         */
        public Builder setErrorLayoutId(@LayoutRes int layoutId){
            this.errorLayoutId = layoutId;
            return this;
        }

        public Builder setRetryViewId(int retryViewId){
            this.retryViewId = retryViewId;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener){
            this.itemClickListener = listener;
            return this;
        }

        public Builder setOnRetryListener(OnRetryListener listener){
            this.retryListener = listener;
            return this;
        }

        /**
         * Each call creates a new manager with its own root layout, but the stubs held by this
         * Builder are passed to every manager built from it.
         */
        public StatusLayoutManager build(){
            return new StatusLayoutManager(this);
        }
    }
}
