/*
 * Collects touch strokes into a single Path and draws it over an optional background bitmap, both
 * on screen and into an exported bitmap. The empty flag turns false when a stroke ends or a bitmap
 * is loaded. clear and setSignatureBitmap both reset the path, so loading a bitmap discards the
 * strokes drawn so far. The listener hears when a stroke starts, a stroke ends, a bitmap is loaded
 * or the pad is cleared.
 */
package com.renteto.parents.x.widget.signaturepad.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A pad to sign on: records the finger's strokes, and gives them as a bitmap on a white ground.
 */
public class SignaturePad extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds every stroke since the last clear or bitmap load, each begun with moveTo.
     */
    private final Path path = new Path();
    /**
     * An earlier signature, stretched to the view's size when drawn.
     */
    private Bitmap background;
    private boolean empty = true;
    private OnSignedListener onSignedListener;

    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    public SignaturePad(Context context) {
        this(context, null);
    }

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.onSignedListener = listener;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void clear() {
        path.reset();
        background = null;
        empty = true;
        invalidate();
        if (onSignedListener != null) onSignedListener.onClear();
    }

    /**
     * Shows an earlier signature; new strokes are drawn over it.
     */
    public void setSignatureBitmap(Bitmap bitmap) {
        path.reset();
        background = bitmap;
        // A null bitmap leaves the pad empty and does not call onSigned.
        empty = bitmap == null;
        invalidate();
        if (!empty && onSignedListener != null) onSignedListener.onSigned();
    }

    public Bitmap getSignatureBitmap() {
        // At least 1x1, because createBitmap rejects a zero size, as the view has before it is
        // laid out.
        int w = Math.max(1, getWidth()), h = Math.max(1, getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The white ground is drawn first, so the exported image is not transparent behind the
        // strokes.
        canvas.drawColor(Color.WHITE);
        drawSignature(canvas);
        return bitmap;
    }

    private void drawSignature(Canvas canvas) {
        if (background != null) {
            canvas.drawBitmap(background, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawSignature(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps scrolling parents from taking over the gesture in the middle of a stroke.
                getParent().requestDisallowInterceptTouchEvent(true);
                path.moveTo(x, y);
                // A tiny segment makes a single tap draw a round dot.
                path.lineTo(x + 0.1f, y);
                if (onSignedListener != null) onSignedListener.onStartSigning();
                break;
            case MotionEvent.ACTION_MOVE:
                // Points batched between events are added in order, so fast strokes keep their
                // curve.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                path.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(x, y);
                // The pad counts as signed only once a finger is lifted.
                empty = false;
                if (onSignedListener != null) onSignedListener.onSigned();
                break;
            default:
                // Other actions, such as cancel or extra pointers, are not handled and draw
                // nothing.
                return false;
        }
        invalidate();
        return true;
    }
}
