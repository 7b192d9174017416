package com.renteto.parents.x.invoice.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A one-pixel-per-dp gap under every course row but the last.
 */
public class InvoiceCourseHorizontalItemDecoration extends RecyclerView.ItemDecoration {
    private final int gap;

    public InvoiceCourseHorizontalItemDecoration(Context context) {
        // Rounded to whole pixels: density 2.75 gives 3 px and density 1 gives 1 px.
        gap = Math.round(context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // The last row is the one at position count minus 1. A view with no adapter position (-1)
        // also gets the gap.
        if (position < state.getItemCount() - 1) outRect.set(0, 0, 0, gap);
    }
}
