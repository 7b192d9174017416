package com.renteto.parents.x.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Base of the app's popups: inflates the subclass's layout with its size, hands the view to
 * onViewCreated and then lets otherAttrs set focus, outside touch and the like.
 */
public abstract class BasePopupWindow2 extends PopupWindow {
    protected Activity baseActivity;

    public BasePopupWindow2(Activity activity) {
        super(activity);
        this.baseActivity = activity;
        if (activity == null) return;
        View view = LayoutInflater.from(activity).inflate(getWindowLayoutId(), null);
        setContentView(view);
        setWidth(getWindowWidth());
        setHeight(getWindowHeight());
        onViewCreated(view);
        otherAttrs();
    }

    protected abstract int getWindowWidth();

    protected abstract int getWindowHeight();

    protected abstract int getWindowLayoutId();

    protected abstract void onViewCreated(View view);

    /**
     * Focusable and dismissed by a touch outside; subclasses add their own attributes.
     */
    protected void otherAttrs() {
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
