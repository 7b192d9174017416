package com.zalnotra.ui;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup window of the classroom screens: sized to its content and allowed to reach the screen
 * edges.
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(Context context) {
        super(context);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setClippingEnabled(false);
    }
}
