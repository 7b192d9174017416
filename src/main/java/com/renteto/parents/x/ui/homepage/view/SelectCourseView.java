/*
 * Callbacks for a refreshable course-selection screen that also shows a list of hot discount
 * goods.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

public interface SelectCourseView extends BaseRefreshableView {
    void displayGrabDiscount(List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> hotGoodsBeans);
}
