/*
 * Callbacks a course search result list receives: pages of goods with a refresh flag, and their
 * total count.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

public interface CourseSearchListView extends BaseRefreshableView {
    void refreshGoods(List<GoodsResponse.Result.Goods> goods, boolean isRefresh);

    void refreshGoodsCounter(int total);
}
