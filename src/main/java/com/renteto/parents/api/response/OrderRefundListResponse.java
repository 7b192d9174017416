/*
 * Models a page of refundable orders: result.data is the list and total an int count. Each
 * DataBean carries names, flags, order ids and a list of sub_order_ids strings.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class OrderRefundListResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<DataBean> data;
        public int total;

        public static class DataBean {
            public String campus_name;
            public String goods_name;
            public String is_quit;
            public String order_id;
            public String order_type;
            public List<String> sub_order_ids;
        }
    }
}
