/*
 * Draws an orange circle that fills the view's smaller side, with a white number centred in it.
 * setText stores the number as a string and asks for a redraw, and onDraw paints both from the
 * current size.
 */
package com.renteto.parents.x.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round mark with a number in it (the row number of a course plan).
 */
public class TipView extends View {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public TipView(Context context) {
        this(context, null);
    }

    public TipView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.parseColor("#ff8a00"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Using scaledDensity makes 12 follow the user's font scale, like an sp value.
        textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * Only whole numbers can be set, and the text stays empty until the first call.
     */
    public void setText(int number) {
        text = String.valueOf(number);
        invalidate();
    }

    public String getText() {
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The radius is half the smaller side, so a 40x30 view gets a circle of radius 15 centred
        // at (20, 15).
        canvas.drawCircle(cx, cy, Math.min(cx, cy), circlePaint);
        // Shifting the baseline by the mean of ascent and descent centres the glyphs vertically.
        // With ascent -11 and descent 3, the baseline sits at cy + 4.
        canvas.drawText(text, cx, cy - (textPaint.descent() + textPaint.ascent()) / 2, textPaint);
    }
}
