/*
 * Opens the phone dialer with AppConfig's service phone filled in when called; ACTION_DIAL only
 * shows the number and does not place the call.
 */
package com.renteto.parents.x.api.rx.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.renteto.parents.x.config.AppConfig;

import rx.functions.Action1;

/**
 * On a click, opens the dialer with the merchant's service phone.
 */
public class CallTeacherAction implements Action1<Void> {

    private final Context context;

    public CallTeacherAction(Context context) {
        this.context = context;
    }

    @Override
    public void call(Void aVoid) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + AppConfig.getServicePhone()));
        // Needed when the context is not an activity, since starting an activity from such a
        // context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
