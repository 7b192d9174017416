/*
 * Draws a thin divider drawable under each item of a RecyclerView.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renteto.parents.x.R;

public class LightHorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;

    public LightHorizontalItemDecoration(Context context) {
        divider = context.getResources().getDrawable(R.drawable.shape_light_horizontal_divider);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item, the last one included, gets space on its right equal to the divider's
        // intrinsic width and space below equal to its intrinsic height.
        outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View childAt = parent.getChildAt(i);
            // The divider spans from the list's left edge to the child's right edge and starts at
            // the child's bottom, so it fills the gap reserved in getItemOffsets.
            divider.setBounds(0, childAt.getBottom(), childAt.getRight(), childAt.getBottom() + divider.getIntrinsicHeight());
            divider.draw(c);
        }
    }
}
