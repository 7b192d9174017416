/*
 * Models one refund's details: result holds the order id, amount, method and other strings, plus
 * lists of goods names, quit reasons and sub-order ids. It also holds refund_process, a list of
 * steps, each with a created time, type and type_name.
 */
package com.renteto.parents.api.response;

import java.util.List;

public class RefundDetailsResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public List<String> goods_name;
        public String order_id;
        public List<String> quit_reason;
        public String real_amount;
        public String refund_method;
        public List<RefundProcessBean> refund_process;
        public String service_number;
        public String specify;
        public List<String> sub_order_id;
        public String type;

        public static class RefundProcessBean {
            public String created;
            public String type;
            public String type_name;
        }
    }
}
