package com.renteto.weixin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.event.IntentEvent;
import com.tencent.mm.opensdk.b.a_2;
import com.tencent.mm.opensdk.c.j;
import com.tencent.mm.opensdk.openapi.d;
import com.tencent.mm.opensdk.openapi.e;
import com.tencent.mm.opensdk.openapi.f;

public class WXEntryActivity  extends Activity implements e {
	
	private d api;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api =f.a(this, LoginConfig.getWxAppId(), false);
		api.a(LoginConfig.getWxAppId());
		handleIntent(getIntent());
	
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.e("WXEntryActivity", "onNewIntent");
		
		handleIntent(intent);
	}


	private void handleIntent(Intent intent) {
		// Storing the intent keeps getIntent() in step with the one handed to api.
		setIntent(intent);
		api.a(intent, this);
	}



	@Override
	public void a(a_2 arg0) {

	}

    @Override
    public void a(com.tencent.mm.opensdk.b.b_2 arg0) {
    	Log.e("WXEntryActivity", "onResp");
		// For type 19, "0" in e posts IntentEvent(0), "1" posts nothing, and any value closes the
		// activity; type 2 also closes it, other types leave it open.
		if( arg0.a() == 19){
			switch(((j.b_2)arg0).e){
				case "0":
					RxBus.post(new IntentEvent(0));
					break;
				case "1":
					break;
			}
			finish();
		}else if(arg0.a() == 2){
			finish();
		}
    }
    
}
