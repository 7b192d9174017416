/*
 * Callbacks the fourth home page template receives: banners or a default banner, notice and
 * red-dot flags, the end of a refresh, a no-coupon notice, locating, categories, page functions,
 * app config and the location switch.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.api.response.HomePageImgResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;
import com.chad.library.adapter.base.b.c_2;

import java.util.ArrayList;
import java.util.List;

public interface HomePageTemFourthView extends BaseView {

    void fillBanner(List<HomePageImgResponse.ResultBean.BannerBean> result);

    void displayDefaultBanner();

    void claerNotify();

    /**
     * Each of these three takes a boolean that shows one marker when true and hides it when false.
     */
    void showNotice(boolean isShow);

    void showNewWorkRed(boolean isShow);

    void showEvaluateRed(boolean isShow);

    void refreshCompleted();

    /**
     * Takes no arguments; the call alone reports that there is no coupon.
     */
    void mainNoCoupon();

    void startLocating();

    void fillCategories(ArrayList<c_2> result);

    void provideFunctionInfo(List<FunctionSetResponse.ResultBean.PageFunction> pageFunctions);

    /**
     * showMenu shows the category menu button (on templates that have one), showSearch the search
     * bar; no template reads sloganOpen.
     */
    void refreshAppConfig(boolean showMenu, boolean showSearch, boolean sloganOpen);

    void switchLocationStatus(boolean enable);
}
