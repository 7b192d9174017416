package com.renteto.parents.api.response;

import java.util.List;

public class OrderRefundListResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<DataBean> data;
        public int total;

        public static class DataBean {
        }
    }
}
