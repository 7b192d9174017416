/*
 * Models refund records: result.data lists entries with created time, goods name, item number,
 * status code and status name, and total is an int count.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class OrderRefundRecordListResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<DataBean> data;
        public int total;

        public static class DataBean {
            public String created;
            public String goods_name;
            public String item_number;
            public String status;
            public String status_name;
        }
    }
}
