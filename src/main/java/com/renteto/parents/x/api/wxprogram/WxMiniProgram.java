package com.renteto.parents.x.api.wxprogram;

import android.app.Activity;

import com.renteto.parents.api.response.AddOrderResponse;
import com.renteto.parents.utils.AppHomeConfigUtils;
import com.renteto.parents.x.config.LoginConfig;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Pays an order in the merchant's WeChat mini program (its id is the setting
 * App_WXMINIPROGRAMID); the mini program's answer comes back through the wxapi entry activity.
 */
public class WxMiniProgram {

    private final Activity activity;

    public WxMiniProgram(Activity activity) {
        this.activity = activity;
    }

    public void pay(AddOrderResponse.ResultBean order, String payMethod) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, LoginConfig.getWxAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = AppHomeConfigUtils.loadAppHomeConfig(activity).getProperty("App_WXMINIPROGRAMID");
        req.path = "pages/pay/pay?order_id=" + order.order_id + "&trade_no=" + order.trade_no + "&pay_method=" + payMethod;
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }
}
