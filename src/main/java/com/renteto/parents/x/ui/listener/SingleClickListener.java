package com.renteto.parents.x.ui.listener;

import android.view.View;

/**
 * A click listener that ignores a click coming within MIN_INTERVAL ms of the last one it passed
 * on, so a double tap acts once.
 */
public abstract class SingleClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 800;

    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            onSingleClick(v);
        }
    }

    public abstract void onSingleClick(View v);
}
