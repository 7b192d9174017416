/*
 * Reply listing coupons under result.data, with a check_status string. Each coupon's boolean
 * isChecked starts false unless set, unlike the string fields beside it.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class OrderCouponListResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<DataBean> data;
        public String check_status;

        public static class DataBean {
            public String coupon_id;
            public boolean isChecked;
            public String name;
        }
    }
}
