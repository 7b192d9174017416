/*
 * Handles payment callbacks: onCreate builds an api object with c_2.a from the LoginConfig app id
 * and passes the launching intent and this activity to api.a, and onNewIntent does the same for
 * later intents. The response callback a(...b_2) posts a PayStatusEvent with code 2 on RxBus.
 */
package com.renteto.weixin.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renteto.parents.common.rx.RxBus;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.event.PayStatusEvent;
import com.tencent.mm.sdk.g.a_2;
import com.tencent.mm.sdk.g.b_2;
import com.tencent.mm.sdk.g.c_2;

public class WXPayEntryActivity extends Activity implements b_2 {

	private a_2 api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigned before api.a is called here and in onNewIntent, which both depend on it.
		api = c_2.a(this, LoginConfig.getWxAppId());
		api.a(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent() in step with the intent just passed on.
		setIntent(intent);
		api.a(intent, this);
	}

	@Override
	public void a(com.tencent.mm.sdk.d.a_2 req) {
	}

	@Override
	public void a(com.tencent.mm.sdk.d.b_2 resp) {
		// Every response is forwarded with its result code, then the activity closes.
		RxBus.post(new PayStatusEvent(2, resp));
		finish();
    }
}
