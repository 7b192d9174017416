// Stand-in for the com.coding.qzy base library (not served by any registry): turns the answer to a
// permission request into a call on the host: its @PermissionGranted method for the request code
// when everything was granted, else its @PermissionDenied method with the first refused permission.
package com.coding.qzy.baselibrary.utils.permission;

import android.content.pm.PackageManager;

import com.coding.qzy.baselibrary.utils.permission.annotation.PermissionDenied;
import com.coding.qzy.baselibrary.utils.permission.annotation.PermissionGranted;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PermissionDispatcher {

    public static void dispatch(Object host, int requestCode, String[] permissions, int[] grantResults) {
        String denied = null;
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied = permissions[i];
                break;
            }
        }
        for (Class<?> type = host.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (denied == null) {
                    PermissionGranted granted = method.getAnnotation(PermissionGranted.class);
                    if (granted != null && granted.requestCode() == requestCode) {
                        invoke(host, method);
                        return;
                    }
                } else {
                    PermissionDenied refused = method.getAnnotation(PermissionDenied.class);
                    if (refused != null && refused.requestCode() == requestCode) {
                        invoke(host, method, denied);
                        return;
                    }
                }
            }
        }
    }

    public static void onRequestPermissionsResult(Object host, int requestCode, String[] permissions, int[] grantResults) {
        dispatch(host, requestCode, permissions, grantResults);
    }

    private static void invoke(Object host, Method method, Object... args) {
        method.setAccessible(true);
        try {
            method.invoke(host, method.getParameterTypes().length == 0 ? new Object[0] : args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            throw new IllegalStateException(cause);
        }
    }
}
