package com.renteto.parents.x.config;

/**
 * Pay method codes as the merchant's pay methods list them (wx_pay, ali_pay) and as an order
 * payment request sends them (pay_type).
 */
public class PayMethodCodes {

    /**
     * Alipay through the Alipay app: the answer's data is the Alipay order string.
     */
    public static final String ALIPAY = "ali_app_pay";

    /**
     * Alipay through its mini program: the answer's data is the page that starts the payment.
     */
    public static final String ALI_MINI_PAY = "ali_mini_pay";

    /**
     * WeChat Pay through the WeChat app: the answer carries weixin_data.
     */
    public static final String WX_APP_PAY = "wx_app_pay";

    /**
     * WeChat Pay in the merchant's WeChat mini program.
     */
    public static final String WX_MINI_PAY = "wx_mini_pay";
}
