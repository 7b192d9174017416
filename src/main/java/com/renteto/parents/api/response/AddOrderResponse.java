package com.renteto.parents.api.response;

import java.io.Serializable;
import java.util.List;

public class AddOrderResponse extends BaseResponse implements Serializable {
    public ResultBean result;

    public static class ResultBean implements Serializable {
        public String created;
        public List<String> goods_names;
        public String money;
        public String system_time;
        public String time_length;
        public String trade_no;
        public String msg;
        public List<String> overdue_goods;
        public String student_name;
        public List<String> goods_ids;
        public String max_number;
        public MerchantPayTypeBean merchant_pay_type;
        public String telephone;
        public String order_id;

        public static class MerchantPayTypeBean implements Serializable {
            public boolean ali_pay;
            public boolean wechat_pay;
        }
    }
}
