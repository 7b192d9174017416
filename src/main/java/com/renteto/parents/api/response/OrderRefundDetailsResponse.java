package com.renteto.parents.api.response;

import java.util.List;

public class OrderRefundDetailsResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public DataBean data;

        public static class DataBean {
            public String quit_amount;
            public List<SubOrderBean> sub_order;

            public static class SubOrderBean {
            }
        }
    }
}
