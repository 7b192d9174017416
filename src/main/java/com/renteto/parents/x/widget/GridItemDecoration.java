/*
 * Spaces the cells of a RecyclerView grid with spanCount columns and paints a divider drawable
 * into those gaps. getItemOffsets leaves a bottom gap under every cell and a right gap under every
 * cell but the last in its row. onDraw fills those gaps for each attached child, using one
 * thickness from size for both.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the given drawable as the lines between the cells of a grid with spanCount columns.
 */
public class GridItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;
    private final int spanCount;

    public GridItemDecoration(Context context, int drawableRes, int spanCount) {
        this.divider = ContextCompat.getDrawable(context, drawableRes);
        this.spanCount = spanCount;
    }

    /**
     * The thickness is the larger intrinsic side with a floor of 1 px. A drawable with no
     * intrinsic size, such as a plain colour reporting -1, gives 1, and a missing drawable gives
     * 0.
     */
    private int size() {
        return divider == null ? 0 : Math.max(1, Math.max(divider.getIntrinsicWidth(), divider.getIntrinsicHeight()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int size = size();
        // The column is found from the adapter position alone. With spanCount 3, positions 2, 5
        // and 8 give (p+1)%3 == 0 and get no right gap, and every other position does.
        boolean lastColumn = (position + 1) % spanCount == 0;
        outRect.set(0, 0, lastColumn ? 0 : size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) return;
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom line runs size pixels past the child's right edge, which fills the corner
            // where it meets the vertical line of the right gap.
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size);
            divider.draw(c);
            divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
            divider.draw(c);
        }
    }
}
