/*
 * Callbacks for a refreshable teacher course page: a goods count and the goods list itself.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

public interface TeacherCoursePageView extends BaseRefreshableView {

    void fillGoodsCounter(int num);

    void fillGoods(List<GoodsResponse.Result.Goods> list);
}
