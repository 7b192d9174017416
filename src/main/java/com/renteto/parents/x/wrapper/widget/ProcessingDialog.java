package com.renteto.parents.x.wrapper.widget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.StringRes;

/**
 * One modal "processing" dialog for the whole app: showing it again on another screen replaces
 * the one shown before; dismiss closes whichever is showing.
 */
public class ProcessingDialog {

    private static ProgressDialog dialog;

    public static void show(Context context) {
        show(context, null);
    }

    public static void show(Context context, @StringRes int resId) {
        show(context, context == null ? null : context.getString(resId));
    }

    public static void show(Context context, String message) {
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        if (message != null) {
            dialog.setMessage(message);
        }
        dialog.show();
    }

    public static void dismiss() {
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
