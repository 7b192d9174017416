// Stand-in for PhotoView 2.x (not served by Maven Central; the served 1.x has another package): an
// ImageView that the user can pinch to zoom (1x to 3x) when zooming is on.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private boolean zoomable = true;
    private float scale = 1f;
    private ScaleType fitType = ScaleType.FIT_CENTER;
    private final ScaleGestureDetector scaleDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
        if (!zoomable) {
            resetZoom();
        }
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        if (scaleType != ScaleType.MATRIX) {
            fitType = scaleType;
        }
        super.setScaleType(scaleType);
    }

    private void zoom(float factor, float focusX, float focusY) {
        float target = Math.max(1f, Math.min(3f, scale * factor));
        if (target == 1f) {
            resetZoom();
            return;
        }
        if (getScaleType() != ScaleType.MATRIX) {
            // Start from the picture as it is shown now.
            Matrix shown = new Matrix(getImageMatrix());
            super.setScaleType(ScaleType.MATRIX);
            setImageMatrix(shown);
        }
        Matrix matrix = new Matrix(getImageMatrix());
        matrix.postScale(target / scale, target / scale, focusX, focusY);
        setImageMatrix(matrix);
        scale = target;
    }

    private void resetZoom() {
        scale = 1f;
        super.setScaleType(fitType);
    }

    /**
     * Only a pinch zooms here. Unlike PhotoView, a double tap does not zoom, and a one-finger drag
     * does not move a zoomed picture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomable) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        return super.onTouchEvent(event) || scale > 1f || event.getPointerCount() > 1;
    }
}
