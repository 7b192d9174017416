/*
 * Draws five star paths in a row. Each star is drawn in grey first, then drawn again in the fill
 * colour, clipped to the share of the rating that star covers. setRating clamps the value and
 * redraws. onMeasure asks for 14dp stars with gaps of a third of a star, and onDraw rescales the
 * star to the actual view size.
 */
package com.renteto.parents.x.widget.ratingview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a score as five stars, filled up to the rating (halves and other fractions included).
 */
public class RatingView extends View {
    private static final int STARS = 5;
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;

    public RatingView(Context context) {
        this(context, null);
    }

    public RatingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(Color.parseColor("#e0e0e0"));
        fillPaint.setColor(Color.parseColor("#ffb400"));
    }

    public void setRating(float rating) {
        // Values outside 0..5 are clamped; for example 7 becomes 5 and -1 becomes 0.
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = Math.round(14 * getResources().getDisplayMetrics().density);
        int gap = size / 3;
        // Example at density 2: size 28, gap 9, width 5*28 + 4*9 = 176, height 28.
        setMeasuredDimension(resolveSize(STARS * size + (STARS - 1) * gap, widthMeasureSpec),
                resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Five stars plus four gaps of a third make 19/3 star widths, so the star size is
        // width*3/19, limited by the height.
        float size = Math.min(getHeight(), getWidth() * 3f / (STARS * 3 + STARS - 1));
        float gap = size / 3;
        for (int i = 0; i < STARS; i++) {
            float left = i * (size + gap);
            buildStar(left, 0, size);
            canvas.drawPath(star, emptyPaint);
            // Share of star i to fill: for a rating of 3.5, stars 0 to 2 get 1, star 3 gets 0.5
            // (its left half) and star 4 gets 0.
            float part = Math.max(0, Math.min(1, rating - i));
            if (part > 0) {
                canvas.save();
                canvas.clipRect(left, 0, left + size * part, size);
                canvas.drawPath(star, fillPaint);
                canvas.restore();
            }
        }
    }

    private void buildStar(float left, float top, float size) {
        star.reset();
        // The inner corners lie at 0.4 of the outer radius, which gives the points their depth.
        float cx = left + size / 2, cy = top + size / 2, outer = size / 2, inner = outer * 0.4f;
        for (int k = 0; k < 10; k++) {
            // Ten points, 36 degrees apart, starting straight up and alternating between outer
            // tips and inner corners.
            double angle = Math.PI / 5 * k - Math.PI / 2;
            float r = k % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle)), y = (float) (cy + r * Math.sin(angle));
            if (k == 0) star.moveTo(x, y); else star.lineTo(x, y);
        }
        star.close();
    }
}
