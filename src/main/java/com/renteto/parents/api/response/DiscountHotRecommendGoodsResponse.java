/*
 * Holds two goods lists, discounted and hot. Each entry has an id, a name, a mall_cost and teacher
 * details. Hot entries add district info, open and end dates, a tag and an int type.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class DiscountHotRecommendGoodsResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<DiscountGoodsBean> discount_goods;
        public List<HotGoodsBean> hot_goods;

        public static class DiscountGoodsBean {
            public String discountinfo;
            public String id;
            public String mall_cost;
            public String name;
            public String teacher_name;
            public String teacher_photo;
        }

        /**
         * Unlike DiscountGoodsBean it has districtinfo instead of discountinfo, plus dates, a tag
         * and a type.
         */
        public static class HotGoodsBean {
            public String districtinfo;
            public String end_date;
            public String id;
            public String mall_cost;
            public String name;
            public String open_date;
            public String tag;
            public String teacher_name;
            public String teacher_photo;
            public int type;
        }
    }
}
