/*
 * A ViewGroup that splits its width into equal columns, one per child, and places the children
 * left to right. onMeasure and onLayout each derive the column width by integer division, so an
 * uneven width leaves a few pixels unused at the right. isHeaderRow changes only the height each
 * child is measured with. setIsHeaderRow requests a new layout so the change takes effect.
 */
package com.renteto.parents.x.widget.squareup.timessquare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * One week: its children share the width equally. A header row (weekday names) is as high as
 * its tallest child; a row of days is as high as a cell is wide.
 */
public class CalendarRowView extends ViewGroup {
    private boolean isHeaderRow;

    public CalendarRowView(Context context) {
        super(context);
    }

    public CalendarRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsHeaderRow(boolean isHeaderRow) {
        this.isHeaderRow = isHeaderRow;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Math.max(1, …) keeps the division defined for an empty row. The loop then does nothing
        // and the height is just the padding.
        int count = Math.max(1, getChildCount());
        // Example: 1080 px over 7 children gives 154 px per column, using 1078 px and leaving 2
        // px.
        int cellWidth = width / count;
        int height = 0;
        int childWidthSpec = MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Header children are measured at their natural height. Day cells are forced square,
            // cellWidth by cellWidth.
            int childHeightSpec = isHeaderRow ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY);
            child.measure(childWidthSpec, childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        // resolveSize lets an EXACTLY height from the parent win and caps the wanted height at an
        // AT_MOST limit. Top and bottom padding are added to the tallest child.
        setMeasuredDimension(width, resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = Math.max(1, getChildCount());
        int cellWidth = (r - l) / count;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each child starts at the top padding and keeps its measured height. Its horizontal
            // slot comes from the width the row was laid out with.
            child.layout(i * cellWidth, getPaddingTop(), (i + 1) * cellWidth, getPaddingTop() + child.getMeasuredHeight());
        }
    }
}
