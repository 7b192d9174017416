/*
 * Copies server-issued payment fields one to one into a WeChat SDK PayReq and sends it through an
 * IWXAPI that each helper creates and registers once.
 */
package com.renteto.parents.x.api.pay.wechat;

import android.app.Activity;

import com.renteto.parents.api.response.OrderPaymentResponse;
import com.renteto.parents.x.config.LoginConfig;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands the server's WeChat payment parameters to WeChat; the outcome comes back through the
 * wxapi pay entry activity.
 */
public class WxPayHelper {

    private final IWXAPI api;

    public WxPayHelper(Activity activity) {
        api = WXAPIFactory.createWXAPI(activity, LoginConfig.getWxAppId());
        // The same LoginConfig app id is used to create and to register the API, before any pay
        // call.
        api.registerApp(LoginConfig.getWxAppId());
    }

    public void pay(OrderPaymentResponse.ResultBean.DataBean data) {
        PayReq req = new PayReq();
        req.appId = data.appid;
        req.partnerId = data.partnerid;
        req.prepayId = data.prepayid;
        // The server's packageValue goes into the request's package field.
        req.packageValue = data.packageValue;
        req.nonceStr = data.noncestr;
        req.timeStamp = data.timestamp;
        req.sign = data.sign;
        api.sendReq(req);
    }
}
