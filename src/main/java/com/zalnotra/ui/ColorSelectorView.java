/*
 * Draws the colours as circles in equal cells across its width and rings the selected one in grey.
 * On a finger lift it turns the x position into a cell index, selects that colour, redraws and
 * calls the listener. The selection starts at index 0 and changes only through touch.
 */
package com.zalnotra.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A row of pen colours; tapping one selects it, rings it and tells the listener.
 */
public class ColorSelectorView extends View {
    private static final int[] COLORS = {Color.RED, 0xFFFF9800, Color.YELLOW, Color.GREEN, Color.BLUE,
            0xFF9C27B0, Color.BLACK, Color.WHITE};

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int selectedIndex = 0;
    private ColorSelectResultListener listener;

    public interface ColorSelectResultListener {
        void onColorSelected(int color);
    }

    public ColorSelectorView(Context context) {
        this(context, null);
    }

    public ColorSelectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4);
        ringPaint.setColor(Color.GRAY);
    }

    public void setColorSelectResultListen(ColorSelectResultListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws the ring around the selected colour, e.g. before the pen popup is shown again.
     */
    public void changeColorSelect() {
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each colour wants a 40 dp square: at density 2.0 that is 80 px, so the view asks for 640
        // by 80 px, which resolveSize may cut to the parent's limits.
        int height = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(height * COLORS.length, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cell = getWidth() / (float) COLORS.length;
        // A 6 px margin inside the smaller side of a cell keeps the ring inside its cell, although
        // the ring is drawn 3 px further out with a 4 px stroke: 80 px cells give radius 34 and a
        // ring reaching 39 px from the centre.
        float radius = Math.min(cell, getHeight()) / 2f - 6;
        for (int i = 0; i < COLORS.length; i++) {
            float cx = cell * i + cell / 2f;
            float cy = getHeight() / 2f;
            fillPaint.setColor(COLORS[i]);
            canvas.drawCircle(cx, cy, radius, fillPaint);
            if (i == selectedIndex) {
                canvas.drawCircle(cx, cy, radius + 3, ringPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP && getWidth() > 0) {
            // At a width of 640, x = 250 gives 250 / 80 = 3.125 and index 3; a lift at x = 640
            // gives 8 and is ignored by the range check.
            int index = (int) (event.getX() / (getWidth() / (float) COLORS.length));
            if (index >= 0 && index < COLORS.length) {
                selectedIndex = index;
                invalidate();
                if (listener != null) listener.onColorSelected(COLORS[index]);
            }
        }
        // Returning true for every event, ACTION_DOWN included, keeps the gesture coming to this
        // view so that its ACTION_UP arrives.
        return true;
    }
}
