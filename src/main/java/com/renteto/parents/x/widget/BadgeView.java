/*
 * Lays a rounded red count label over a target view without changing the target's place in its
 * layout. On construction the target is swapped out of its parent for a FrameLayout that takes the
 * same index and layout params, and the target and the badge go inside it. The badge then keeps
 * its corner through FrameLayout gravity. The shown flag, which show, hide and toggle share,
 * decides which animation toggle plays.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small count mark laid over a target view. The target is wrapped in a FrameLayout at its place
 * in the parent, and the badge sits in one of its corners.
 */
public class BadgeView extends TextView {
    /**
     * Values for setBadgePosition; any other value is treated as top right.
     */
    public static final int POSITION_TOP_LEFT = 1;
    public static final int POSITION_TOP_RIGHT = 2;
    public static final int POSITION_BOTTOM_LEFT = 3;
    public static final int POSITION_BOTTOM_RIGHT = 4;
    public static final int POSITION_CENTER = 5;

    /**
     * One drawable is kept so setBadgeBackgroundColor can recolour it in place without building a
     * new background.
     */
    private final GradientDrawable background = new GradientDrawable();
    private boolean shown;

    /**
     * The badge must be attached before setBadgePosition runs, because that method installs
     * FrameLayout params that only the wrapping container uses. If the target has no parent,
     * attach does nothing and the badge belongs to no layout.
     */
    public BadgeView(Context context, View target) {
        super(context);
        background.setShape(GradientDrawable.RECTANGLE);
        // A 9dp radius on an 18dp high badge gives fully round ends, a circle for one digit and a
        // pill for wider text.
        background.setCornerRadius(dp(9));
        background.setColor(Color.RED);
        setBackgroundDrawable(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
        setPadding(dp(5), 0, dp(5), 0);
        setMinWidth(dp(18));
        // The badge starts hidden until show or toggle is called.
        setVisibility(GONE);
        attach(target);
        setBadgePosition(POSITION_TOP_RIGHT);
    }

    private void attach(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent == null) return;
        // The index and params are read before removeView, so the container takes exactly the slot
        // and size the target had.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        parent.addView(container, index, params);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Added after the target, so the badge is drawn on top of it.
        container.addView(this);
    }

    public void setBadgePosition(int position) {
        int gravity;
        switch (position) {
            case POSITION_TOP_LEFT: gravity = Gravity.TOP | Gravity.LEFT; break;
            case POSITION_BOTTOM_LEFT: gravity = Gravity.BOTTOM | Gravity.LEFT; break;
            case POSITION_BOTTOM_RIGHT: gravity = Gravity.BOTTOM | Gravity.RIGHT; break;
            case POSITION_CENTER: gravity = Gravity.CENTER; break;
            default: gravity = Gravity.TOP | Gravity.RIGHT;
        }
        // The height is fixed at 18dp to match the corner radius, and the width wraps the text
        // with 18dp as the smallest value.
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(18), gravity));
    }

    public void setBadgeBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }

    public void show() {
        shown = true;
        setVisibility(VISIBLE);
    }

    public void hide(boolean animate) {
        shown = false;
        setVisibility(GONE);
    }

    /**
     * Shows a hidden badge with the in-animation, hides a shown one with the out-animation.
     */
    public void toggle(Animation in, Animation out) {
        if (shown) {
            hide(false);
            if (out != null) startAnimation(out);
        } else {
            show();
            if (in != null) startAnimation(in);
        }
    }

    /**
     * Converts dp to pixels with rounding, so at density 1.5, dp(5) is 7.5 and rounds to 8 px, and
     * at density 2, dp(9) is 18 px.
     */
    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }
}
