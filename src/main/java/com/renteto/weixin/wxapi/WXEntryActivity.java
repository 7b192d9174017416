/*
 * Receives WeChat OpenSDK callbacks: an IWXAPI built for the app id from LoginConfig hands each
 * incoming intent to this activity as the event handler, which reacts in onResp. The same path
 * runs for the first intent in onCreate and for later ones in onNewIntent.
 */
package com.renteto.weixin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.event.IntentEvent;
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
		// The api must exist before handleIntent runs, because both entry points go through it.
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
		// Stored first so getIntent() returns the latest intent, not the one that started the
		// activity.
		setIntent(intent);
		api.handleIntent(intent, this);
	}



	/**
	 * Requests from WeChat are ignored.
	 */
	@Override
	public void onReq(BaseReq req) {

	}

    @Override
    public void onResp(com.tencent.mm.opensdk.modelbase.BaseResp resp) {
    	Log.e("WXEntryActivity", "onResp");
		// For a mini program's answer, "0" in extMsg posts IntentEvent(0), "1" posts nothing, and any
		// value closes the activity; a sent message's answer also closes it, other types leave it open.
		if( resp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM){
			// String.valueOf turns a null extMsg into "null", which matches no case and falls
			// through to finish().
			switch(String.valueOf(((WXLaunchMiniProgram.Resp)resp).extMsg)){
				case "0":
					RxBus.post(new IntentEvent(0));
					break;
				case "1":
					break;
			}
			finish();
		}else if(resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
			finish();
		}
    }
    
}
