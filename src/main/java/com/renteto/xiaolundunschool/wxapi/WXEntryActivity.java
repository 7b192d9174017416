/*
 * Handles WeChat OpenSDK callbacks: onCreate builds and registers an IWXAPI with the app id from
 * LoginConfig and routes the launching intent through handleIntent, and onNewIntent routes later
 * intents the same way. Responses reach onResp, which notifies listeners over RxBus with
 * IntentEvent or WxLoginEvent and closes the activity.
 */
package com.renteto.xiaolundunschool.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.event.IntentEvent;
import com.renteto.parents.x.bus.event.WxLoginEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity  extends Activity implements IWXAPIEventHandler {
	
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created before handleIntent so the api field is set when the first intent is handled.
		api =WXAPIFactory.createWXAPI(this, LoginConfig.getWxAppId(), false);
		api.registerApp(LoginConfig.getWxAppId());
		handleIntent(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.e("WXEntryActivity", "onNewIntent");
		
		handleIntent(intent);
	}


	private void handleIntent(Intent intent) {
		// setIntent keeps getIntent() pointing at the newest intent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}



	@Override
	public void onReq(BaseReq req) {

	}

    @Override
    public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
    	Log.e("WXEntryActivity", "onResp");
		// A mini program's answer posts IntentEvent(0) only when extMsg is "0", then closes; a sent
		// message's answer posts WxLoginEvent and closes; any other type leaves the activity open.
		if( resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
			String extMsg = ((WXLaunchMiniProgram.Resp)resp).extMsg;
			// Switching on a null String throws NullPointerException, so a null extMsg is mapped
			// to "", which matches no case and goes straight to finish().
			switch(extMsg == null ? "" : extMsg){
				case "0":
					RxBus.post(new IntentEvent(0));
					break;
				case "1":
					break;
			}
			finish();
		}else if(resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
			RxBus.post(new WxLoginEvent());
			finish();
		}
    }
    
}
