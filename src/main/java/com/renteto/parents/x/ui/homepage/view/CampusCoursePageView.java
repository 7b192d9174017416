/*
 * Callbacks a campus course page receives: goods to show, the end of a refresh, and which of the
 * error, empty or no-more states to display.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface CampusCoursePageView extends BaseView{
    void fillGoods(List<GoodsResponse.Result.Goods> goodses);

    void onRefreshCompleted();

    void displayErrorPage();

    void displayEmptyPage();

    void displayNoMoreTip();
}
