/*
 * Builds a paged comment query where each setter adds one key to the conditions map and pageInfo
 * adds page number and size to a second map. Keys for setters that are never called stay absent
 * from the map.
 */
package com.renteto.parents.api.params;

import java.util.HashMap;
import java.util.Map;

public class GoodsCommentsParams extends BaseParams {


    public Map<String, String> conditions;//查询条件

    public Map<String, String> page_infos;


    public static class Builder implements BaseBuilder<GoodsCommentsParams> {

        private final GoodsCommentsParams params = new GoodsCommentsParams();

        /**
         * Both maps must exist before any setter runs, since each setter writes straight into
         * them.
         */
        public Builder() {
            params.conditions = new HashMap<>();
            params.page_infos = new HashMap<>();
        }

        /**
         * 所属校区
         */
        public Builder campusId(String campusId) {
            // Calling a setter again replaces the value for its key, so campusId("a") then
            // campusId("b") leaves only "b".
            params.conditions.put("campus_id", campusId);
            return this;
        }

        /**
         * 所属商品
         */
        public Builder goodsId(String goodsId) {
            params.conditions.put("goods_id", goodsId);
            return this;
        }
        /**
         * 所属老师
         */
        public Builder teacherId(String teacherId) {
            params.conditions.put("teacher_id", teacherId);
            return this;
        }
        /**
         *   评论类型
         */
        public Builder type(String type) {
            params.conditions.put("type", type);
            return this;
        }

        /**
         * Stores the ints as decimal strings, for example 3 and 15 become "3" and "15".
         */
        public Builder pageInfo(int currPage, int pageSize) {
            params.page_infos.put("curr_page", currPage + "");
            params.page_infos.put("page_size", pageSize + "");
            return this;
        }

        public GoodsCommentsParams build() {
            return params;
        }

        @Override
        public GoodsCommentsParams buildWithMerchantId(String merchant_id) {
            params.merchant_id=merchant_id;
            return params;
        }
    }
}
