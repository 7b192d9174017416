// Stand-in for the classroom SDK (not served by any registry): the whiteboard pad, drawn with the shared pen.
package com.talmeno.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talmeno.manage.SharePadMgr;

import java.util.ArrayList;
import java.util.List;

/**
 * The whiteboard drawn over a playing video: touches draw strokes with the pen of the SharePadMgr
 * (free strokes for the pen and the highlighter, straight strokes for line and arrow).
 */
public class VideoPaint extends View {

    private static class Stroke {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ToolsPenType type;
        float startX, startY, endX, endY;
    }

    private final List<Stroke> strokes = new ArrayList<>();
    private Stroke current;
    private SharePadMgr padMgr;
    private Context context;
    private ToolsType toolsType;
    private boolean keepTouchesFromParent;
    private int padMode;
    private int padWidth;
    private int padHeight;

    public VideoPaint(Context context) {
        super(context);
        this.context = context;
    }

    public VideoPaint(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setPadMgr(SharePadMgr padMgr) {
        this.padMgr = padMgr;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setToolsType(ToolsType toolsType) {
        this.toolsType = toolsType;
    }

    /**
     * true keeps the parent views from taking over a touch that started on the pad.
     */
    public void requestParentFocus(boolean keepTouchesFromParent) {
        this.keepTouchesFromParent = keepTouchesFromParent;
    }

    /**
     * Gives the pad the pixel size of what it is drawn over.
     */
    public void setPadSizeAndMode(int mode, int width, int height) {
        padMode = mode;
        padWidth = width;
        padHeight = height;
        requestLayout();
    }

    /**
     * Wipes every stroke off the pad.
     */
    public void clearPab() {
        strokes.clear();
        current = null;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (padWidth > 0 && padHeight > 0) {
            setMeasuredDimension(resolveSize(padWidth, widthMeasureSpec), resolveSize(padHeight, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (padMgr == null || toolsType != ToolsType.defaule) {
            return super.onTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (keepTouchesFromParent && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                current = new Stroke();
                current.type = padMgr.penType;
                current.paint.setStyle(Paint.Style.STROKE);
                current.paint.setStrokeCap(Paint.Cap.ROUND);
                current.paint.setStrokeWidth(padMgr.penWidth);
                current.paint.setColor(padMgr.penColor);
                if (current.type == ToolsPenType.nitePen) {
                    current.paint.setAlpha(0x80);
                }
                current.startX = current.endX = x;
                current.startY = current.endY = y;
                current.path.moveTo(x, y);
                strokes.add(current);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (current != null) {
                    current.endX = x;
                    current.endY = y;
                    if (current.type == ToolsPenType.fountainPen || current.type == ToolsPenType.nitePen) {
                        current.path.lineTo(x, y);
                    }
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        current = null;
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Stroke stroke : strokes) {
            if (stroke.type == ToolsPenType.line || stroke.type == ToolsPenType.arrows) {
                canvas.drawLine(stroke.startX, stroke.startY, stroke.endX, stroke.endY, stroke.paint);
                if (stroke.type == ToolsPenType.arrows) {
                    drawArrowHead(canvas, stroke);
                }
            } else {
                canvas.drawPath(stroke.path, stroke.paint);
            }
        }
    }

    private void drawArrowHead(Canvas canvas, Stroke stroke) {
        double angle = Math.atan2(stroke.endY - stroke.startY, stroke.endX - stroke.startX);
        float length = stroke.paint.getStrokeWidth() * 3;
        for (double side : new double[]{Math.PI * 5 / 6, -Math.PI * 5 / 6}) {
            canvas.drawLine(stroke.endX, stroke.endY,
                    (float) (stroke.endX + length * Math.cos(angle + side)),
                    (float) (stroke.endY + length * Math.sin(angle + side)), stroke.paint);
        }
    }
}
