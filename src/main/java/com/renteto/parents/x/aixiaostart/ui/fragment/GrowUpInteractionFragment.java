/*
 * Shows the interaction page: a flipper of article titles, two grids of function tiles, the
 * merchant's name and logo, and shortcuts to the article list, live class and homework screens.
 * Once the view exists, click handlers are wired and refresh() starts the presenter's loads.
 * Results arrive through the GrowUpInteractionView methods implemented here, which fill the
 * flipper and grids. Each time the fragment becomes visible to the user, it shows its root view
 * and refreshes again.
 */
package com.renteto.parents.x.aixiaostart.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;

import com.renteto.parents.api.ApiClientConfig;
import com.renteto.parents.api.ApiConfig;
import com.renteto.parents.api.response.ArticleInfoResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.aixiaostart.ui.adapter.InterActionsAdapter;
import com.renteto.parents.x.homework.ui.activity.MyChildWorkActivity;
import com.renteto.parents.x.ui.homepage.activity.LiveStreamActivity;
import com.renteto.parents.x.ui.homepage.activity.NewsListActivity;
import com.renteto.parents.x.ui.homepage.entity.ModuleRouter;
import com.renteto.parents.x.ui.homepage.presenter.GrowUpInteractionPresenter;
import com.renteto.parents.x.ui.homepage.view.GrowUpInteractionView;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.CallbackableScrollView;
import com.renteto.parents.x.widget.FixedGridView;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.location.CityNameFormatter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import rx.functions.Action1;

/**
 * 成长的互动
 */
public class GrowUpInteractionFragment extends BaseMvpFragment<GrowUpInteractionView, GrowUpInteractionPresenter> implements GrowUpInteractionView {


    /**
     * These fields are filled by the ViewBinder from the layout; they are null before binding and
     * are reset to null on unbind.
     */
    @Bind(R.id.featuredCategories)
    FixedGridView featuredCategories;
    @Bind(R.id.featuredBusiness)
    FixedGridView featuredBusiness;
    @Bind(R.id.swipe_target)
    CallbackableScrollView swipe_target;
    @Bind(R.id.more)
    TextView more;
    @Bind(R.id.ivLogo)
    ImageView ivLogo;
    @Bind(R.id.tvMerchant)
    TextView tvMerchant;
    @Bind(R.id.viewFlipper)
    ViewFlipper viewFlipper;
    @Bind(R.id.writeWork)
    LinearLayout writeWork;
    @Bind(R.id.live)
    LinearLayout live;


    /**
     * The two grid adapters are kept so that later data updates reuse them instead of setting a
     * new adapter each time.
     */
    private InterActionsAdapter categoriesAdapter;
    private InterActionsAdapter businessAdapter;

    @Override
    protected GrowUpInteractionPresenter createPresenter() {
        return new GrowUpInteractionPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_interaction;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Listeners and refresh both use bound views, so they run after super; listeners come
        // first so taps are handled once data appears.
        super.onViewCreated(view, savedInstanceState);
        initListener();
        refresh();
    }

    public void initListener() {
        // Opens NewsListActivity on the article list URL. A logged-out user gets empty token
        // values, so the query becomes token_key=&token_val=&merchant_id=<id>; a logged-in user
        // gets the current token pair.
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(more)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        boolean isLogin = UserSession.isLogin();
                        String tokenKey = isLogin ? ApiClientConfig.TokenHolder.getTokenKey() : "";//tokenKey
                        String tokenVal = isLogin ? ApiClientConfig.TokenHolder.getTokenValue() : "";//tokenVal
                        NewsListActivity.startFrom(visitActivity(), ApiConfig.baseUrl + "view/Article/articleList.html?" +
                                "token_key=" + tokenKey + "&" +
                                "token_val=" + tokenVal + "&" +
                                "merchant_id=" + ApiClientConfig.getMerchantId());
                    }
                }));
        //课堂直播
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(live)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                      LiveStreamActivity.startFrom(visitActivity(),0);
                    }
                }));
        //我的上传作业
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(writeWork)
                .compose(RxTransformers.<Void>throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        MyChildWorkActivity.startFrom(visitActivity(),0);
                    }
                }));
        //触发成长的互动
        addViewSubscription(com.jakewharton.rxbinding.widget.RxAdapterView.itemClickEvents(featuredCategories)
                .compose(RxTransformers.<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>throttleClicks())
                .subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
                    @Override
                    public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent event) {
                        int position = event.position();
                        // Looks up the tapped function through the grid's current adapter by
                        // position and routes it; the cast assumes that adapter returns
                        // PageFunction items.
                        FunctionSetResponse.ResultBean.PageFunction function = (FunctionSetResponse.ResultBean.PageFunction) featuredCategories.getAdapter().getItem(position);
                        ModuleRouter.openFunction(getActivity(), function);
                    }
                }));
        // Same handling as the categories grid, for the business grid that displayCategory fills.
        addViewSubscription(com.jakewharton.rxbinding.widget.RxAdapterView.itemClickEvents(featuredBusiness)
                .compose(RxTransformers.<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>throttleClicks())
                .subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
                    @Override
                    public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent event) {
                        int position = event.position();
                        FunctionSetResponse.ResultBean.PageFunction f = (FunctionSetResponse.ResultBean.PageFunction) featuredBusiness.getAdapter().getItem(position);
                        ModuleRouter.openFunction(getActivity(), f);
                    }
                }));
    }

    public void refresh() {
        // The presenter loads start here, while the merchant name and logo are set directly from
        // CityNameFormatter, with category_default shown if the logo fails to load.
        _presenter.loadAppConfig();
        _presenter.showInteractionActions();
        _presenter.loadFunctionList();
        tvMerchant.setText(CityNameFormatter.getMerchantName());
        ImageLoader.load(ParentApplication.getInstance(), CityNameFormatter.getMerchantLogo(), ivLogo, new RequestOptions().error(R.mipmap.category_default));
    }

    @Override
    public void refreshView() {
        // A reload requested through the view interface takes the same path as the first load.
        refresh();
    }

    @Override
    public void displayArticleInfo(List<ArticleInfoResponse.ArticleInfo> articleInfos) {
        // Clearing first keeps repeated refreshes from stacking old pages onto the flipper.
        viewFlipper.removeAllViews();
        // A null list and an empty list both lead to the single placeholder page.
        boolean showRecords = articleInfos != null && !articleInfos.isEmpty();
        if (showRecords) {
            // Each article gets its own page. item is final so the listener opens that article's
            // detail URL; for example, id 7 adds id=7 before merchant_id.
            for (final ArticleInfoResponse.ArticleInfo item : articleInfos) {
                View view = View.inflate(getActivity(), R.layout.view_kaoqin_tips, null);
                ((TextView) view.findViewById(R.id.tvInfos)).setText(item.name);
                viewFlipper.addView(view);
                //文章
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Login is checked when the page is tapped, not when it is built, so a
                        // later login or logout changes the tokens sent.
                        boolean isLogin = UserSession.isLogin();
                        String tokenKey = isLogin ? ApiClientConfig.TokenHolder.getTokenKey() : "";//tokenKey
                        String tokenVal = isLogin ? ApiClientConfig.TokenHolder.getTokenValue() : "";//tokenVal
                        NewsListActivity.startFrom(visitActivity(), ApiConfig.baseUrl + "view/Article/articleDetail.html?" +
                                "token_key=" + tokenKey + "&" +
                                "token_val=" + tokenVal + "&" +
                                "id=" + item.id + "&" +
                                "merchant_id=" + ApiClientConfig.getMerchantId());
                    }
                });
            }
        } else {
            // The placeholder page carries a fixed notice and gets no click listener.
            View view = View.inflate(getActivity(), R.layout.view_kaoqin_tips, null);
            ((TextView) view.findViewById(R.id.tvInfos)).setText("暂时还无资讯信息哟~");
            viewFlipper.addView(view);
        }

    }

    @Override
    public void mainNoCoupon() {
        // The no-coupon case is passed back to the presenter to check the coupon module.
        _presenter.checkCouponModule();
    }

    @Override
    public void displayInterActions(List<FunctionSetResponse.ResultBean.PageFunction> pageFunctions) {
        // The adapter is created and attached on the first call for each grid view; later calls just
        // replace its functions, so the grid keeps one adapter.
        if (categoriesAdapter == null || featuredCategories.getAdapter() != categoriesAdapter) {
            categoriesAdapter = new InterActionsAdapter(pageFunctions);
            featuredCategories.setAdapter(categoriesAdapter);
        }
        // setFunctions runs on both paths, so the grid ends up showing pageFunctions either way.
        categoriesAdapter.setFunctions(pageFunctions);
    }

    @Override
    public void displayCategory(List<FunctionSetResponse.ResultBean.PageFunction> functionNavs) {
        // Same pattern as the categories grid: create once per grid view, then only update the functions.
        if (businessAdapter == null || featuredBusiness.getAdapter() != businessAdapter) {
            businessAdapter = new InterActionsAdapter(functionNavs);
            featuredBusiness.setAdapter(businessAdapter);
        }
        businessAdapter.setFunctions(functionNavs);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // getView() is null before the view is created or after it is destroyed, so visibility
        // changes only when a view exists.
        super.setUserVisibleHint(isVisibleToUser);
        if (getView() != null) {
            getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
        }
        // Refreshes only when becoming visible and once a presenter exists; hiding never reloads.
        if (isVisibleToUser && _presenter != null) {
            refresh();
        }
    }
}
