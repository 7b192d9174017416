/*
 * Models the payment reply: result has a data string, a serial_number and weixin_data, a nested
 * bean of signed payment fields.
 */
package com.renteto.parents.api.response;

import com.google.gson.annotations.SerializedName;

public class OrderPaymentResponse extends BaseResponse {
    public ResultBean result;

    public static class ResultBean {
        public String data;
        public String serial_number;
        public DataBean weixin_data;

        /**
         * Gson fills these fields by their Java names, except packageValue, which the
         * SerializedName annotation maps to a different reply key.
         */
        public static class DataBean {
            public String appid;
            public String partnerid;
            public String prepayid;
            /**
             * The server sends this one as "package", a Java keyword.
             */
            @SerializedName("package")
            public String packageValue;
            public String noncestr;
            public String timestamp;
            public String sign;
        }
    }
}
