package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.chad.library.adapter.base.b.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Home page template view; takes the categories as an ArrayList, not a List.
 */
public interface HomePageTemFifthView extends BaseView {

    void fillBanner(List<HomePageImgResponse.ResultBean.BannerBean> result);

    /**
     * Fallback when no banner list is shown.
     */
    void displayDefaultBanner();

    void refreshCompleted();

    void mainNoCoupon();

    void startLocating();

    void fillCategories(ArrayList<c_2> result);

    void displayRecommed(List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> hotGoods);

    void provideFunctionInfo(List<FunctionSetResponse.ResultBean.PageFunction> pageFunctions);

    /**
     * showMenu shows the category menu button (on templates that have one), showSearch the search
     * bar; no template reads sloganOpen.
     */
    void refreshAppConfig(boolean showMenu, boolean showSearch, boolean sloganOpen);

    /**
     * enable starts locating (after asking for the location permission); false stops it.
     */
    void switchLocationStatus(boolean enable);
}
