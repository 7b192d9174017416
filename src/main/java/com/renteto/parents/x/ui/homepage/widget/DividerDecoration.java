/*
 * Reserves space below each list item and paints the drawable loaded in the constructor into that
 * space. getItemOffsets and onDraw both use height(), so the gap and the drawn line always have
 * the same size.
 */
package com.renteto.parents.x.ui.homepage.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the given drawable as a line under every item of a list or grid.
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public DividerDecoration(Context context, int drawableRes) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
    }

    private int height() {
        // A missing drawable gives no gap. Otherwise the height is at least 1 pixel, so a drawable
        // with no intrinsic height (reported as -1) still gets a 1-pixel line.
        return divider == null ? 0 : Math.max(1, divider.getIntrinsicHeight());
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, height());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bounds span the child's full width, starting at its bottom edge and filling
            // exactly the offset reserved below it.
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + height());
            divider.draw(c);
        }
    }
}
