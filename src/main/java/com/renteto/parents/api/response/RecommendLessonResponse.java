/*
 * Reply whose result is a list of HotGoodsBean items from DiscountHotRecommendGoodsResponse.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class RecommendLessonResponse extends BaseResponse {
    public List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> result;
}
