/*
 * Service that, while running, hands broadcasts with the action xiaohe.update to an
 * AppUpdateReceiver. It cannot be bound.
 */
package com.renteto.parents.x.widget.appupdate.util;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.support.annotation.Nullable;

public class UpdateAppService extends Service {
    private BroadcastReceiver updateReceiver;

    public UpdateAppService() {
        this.updateReceiver = new AppUpdateReceiver();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter("xiaohe.update");
        // Registered here and unregistered in onDestroy, so the receiver lives exactly as long as
        // the service.
        registerReceiver(this.updateReceiver, filter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(this.updateReceiver);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service runs only when started.
        return null;
    }
}
