/*
 * Reports the point where a drawing stroke ended, together with its content URL.
 */
package com.talmeno.interfaces;

import android.graphics.PointF;

public interface PaintPadActionUp {
    public void drawActionUp(PointF pointF, String contentUrl);
}
