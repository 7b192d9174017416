/*
 * Keeps one shared instance that moves a view by its own height over 300 ms: slideDown moves it
 * down and makes it invisible when the move ends, and slideUp shows it and moves it back to its
 * laid-out position.
 */
package com.zalnotra.tools;

import android.content.Context;
import android.view.View;

/**
 * Slides a bar out of sight downwards and back up.
 */
public class ViewAnimator {
    private static final long DURATION_MS = 300;
    private static ViewAnimator instance;

    private ViewAnimator() {
    }

    public static synchronized ViewAnimator getInstance(Context context) {
        if (instance == null) {
            instance = new ViewAnimator();
        }
        return instance;
    }

    public void slideDown(final View view) {
        if (view == null) return;
        view.animate().translationY(view.getHeight()).setDuration(DURATION_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.INVISIBLE);
            }
        }).start();
    }

    public void slideUp(View view) {
        if (view == null) return;
        // Cancelling first also drops the end action of a running slideDown, which would otherwise
        // hide the view again.
        view.animate().cancel();
        view.setVisibility(View.VISIBLE);
        view.animate().translationY(0).setDuration(DURATION_MS).start();
    }
}
