/*
 * A TextView day cell that picks its text colour from three flags and paints its own shapes around
 * the number. setState and setSelected both end in updateColor, so the text colour follows the
 * latest selected, month and today flags. setMarked only asks for a redraw, because the dot exists
 * only in onDraw. onDraw paints the selection circle before the text and the mark dot after it, so
 * the number sits on the circle and the dot sits on top of everything.
 */
package com.renteto.parents.x.widget.squareup.timessquare;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One day of the month grid. It knows whether it is today and whether it belongs to the month
 * shown; a selected day gets a filled circle, a marked day (one with lessons) a dot below.
 */
public class CalendarCellView extends TextView {
    /**
     * One Paint serves both circles, so onDraw sets its colour right before each drawCircle.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean today;
    private boolean currentMonth;
    private boolean marked;

    public CalendarCellView(Context context) {
        this(context, null);
    }

    public CalendarCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    void setState(boolean currentMonth, boolean today) {
        this.currentMonth = currentMonth;
        this.today = today;
        updateColor();
    }

    public boolean isToday() {
        return today;
    }

    public void setMarked(boolean marked) {
        this.marked = marked;
        invalidate();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateColor();
    }

    private void updateColor() {
        // The order of the tests is the precedence. Selected wins over out-of-month, which wins
        // over today. A today that falls in a neighbouring month's padding days gets light grey,
        // and a selected today gets white on the orange circle.
        if (isSelected()) setTextColor(Color.WHITE);
        else if (!currentMonth) setTextColor(Color.LTGRAY);
        else if (today) setTextColor(Color.parseColor("#ff8a00"));
        else setTextColor(Color.DKGRAY);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Example: in a 100×120 cell, cx = 50, cy = 60 and r = min(50, 60) × 0.8 = 40, so the
        // circle fits the shorter side.
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy) * 0.8f;
        if (isSelected()) {
            paint.setColor(Color.parseColor("#ff8a00"));
            canvas.drawCircle(cx, cy, r, paint);
        }
        super.onDraw(canvas);
        if (marked) {
            paint.setColor(isSelected() ? Color.WHITE : Color.parseColor("#ff8a00"));
            // The dot sits 0.7·r below the centre, with a radius of a tenth of r but at least 2
            // px. For r = 40 its centre is 28 px below the middle and its radius is 4.
            canvas.drawCircle(cx, cy + r * 0.7f, Math.max(2f, r * 0.1f), paint);
        }
    }
}
