package com.renteto.parents.x.invoice.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Patterns;

import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.wrapper.UserSession;

/**
 * Small helpers shared by the invoice screens.
 */
public class InvoiceUtils {

    public static String getParentId() {
        return UserSession.getParentId();
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Asks the user to confirm the e-mail address the invoice goes to.
     */
    public static void showConfirmDialog(Activity activity, TipDialog.ConfirmListener listener, String message) {
        new TipDialog.Builder()
                .setContext(activity)
                .setMessage(message)
                .setListener(listener)
                .build()
                .show();
    }
}
