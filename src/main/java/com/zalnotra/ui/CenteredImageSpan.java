/*
 * Draws a bitmap inside text so that it sits vertically centred on the line: getSize widens the
 * line's font metrics around the image and returns its width, and draw then places the image
 * midway between the line's top and bottom.
 */
package com.zalnotra.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenteredImageSpan extends ImageSpan {

	public CenteredImageSpan(Context context, Bitmap b) {
		super(context, b);
	}

	@Override
	public int getSize(Paint paint, CharSequence text, int start, int end,
			Paint.FontMetricsInt fm) {
		Drawable d = getDrawable();
		Rect rect = d.getBounds();
		if (fm != null) {
			Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
			int fontHeight = fmPaint.bottom - fmPaint.top;
			int drHeight = rect.bottom - rect.top;
			// Example: an image 40 high with a font 20 high gives centerY 15, top 25 and descent
			// 7, so the line spans from ascent -32 to descent 22.
			int centerY = drHeight / 2 - fontHeight / 4;
			int top = drHeight / 2 + fontHeight / 4;
			int descent = centerY / 2;
			fm.descent = centerY + descent;
			fm.bottom = centerY + descent;
			fm.ascent = -top - descent;
			fm.top = -top - descent;
		}
		return rect.right;
	}

	@Override
	public void draw(Canvas canvas, CharSequence text, int start, int end,
			float x, int top, int y, int bottom, Paint paint) {
		Drawable b = getDrawable();
		canvas.save();

		int transY = ((bottom - top) - b.getBounds().bottom) / 2 + top;

		canvas.translate(x, transY);
		b.draw(canvas);
		canvas.restore();
	}

}
