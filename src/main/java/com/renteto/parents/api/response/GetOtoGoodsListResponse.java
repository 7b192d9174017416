/*
 * Carries one page of one-to-one course goods. Counts are ints, and each item has an id, a
 * merchant, a name, a photo file name, a lowest price as a decimal string and a list of label
 * strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

/**
 * 一对一课程列表数据
 */

public class GetOtoGoodsListResponse extends BaseResponse {


    /**
     * result : {"total":"1","total_page":1,"data":[{"oto_id":"59415","merchant_id":"355","oto_name":"一对一SN购买009","small_photo":"1675.jpg","floor_price":"1600.00","lable":["限时抢购","是是是"]}]}
     */

    public Result result;

    public static class Result {
        /**
         * total : 1
         * total_page : 1
         * data : [{"oto_id":"59415","merchant_id":"355","oto_name":"一对一SN购买009","small_photo":"1675.jpg","floor_price":"1600.00","lable":["限时抢购","是是是"]}]
         */

        public int total;
        public int total_page;
        public List<GetOtoGoods> data;

        public static class GetOtoGoods {
            public String oto_id;
            public String merchant_id;
            public String oto_name;
            public String small_photo;
            public String floor_price;
            /**
             * Spelled lable to match the key in the sample JSON above; each entry is one tag text.
             */
            public List<String> lable;
        }
    }
}
