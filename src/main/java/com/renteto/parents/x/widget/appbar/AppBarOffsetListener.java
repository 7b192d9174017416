/*
 * Turns app bar offset callbacks into two events: fully expanded and fully collapsed. Each event
 * fires once on entering its state. It can fire again only after the bar has passed through some
 * position in between.
 */
package com.renteto.parents.x.widget.appbar;

import android.support.design.widget.AppBarLayout;

/**
 * Reports when the app bar becomes fully expanded or fully collapsed (once per change).
 */
public abstract class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    /**
     * 0 means between the two states or not yet known, 1 means expanded and 2 means collapsed.
     * Starting at 0 lets the first callback at offset 0 report expanded.
     */
    private int state;

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (verticalOffset == 0) {
            if (state != 1) {
                state = 1;
                onExpanded(appBarLayout, verticalOffset);
            }
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (state != 2) {
                state = 2;
                onCollapsed(appBarLayout, verticalOffset);
            }
        } else {
            // Clearing the state while in between re-arms both events.
            state = 0;
        }
    }

    public abstract void onExpanded(AppBarLayout appBarLayout, int verticalOffset);

    public abstract void onCollapsed(AppBarLayout appBarLayout, int verticalOffset);
}
