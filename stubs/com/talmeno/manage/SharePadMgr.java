// Stand-in for the classroom SDK (not served by any registry): the pen all whiteboard pads draw with.
package com.talmeno.manage;

import android.graphics.Color;

import com.talmeno.common.ToolsPenType;

/**
 * The pen that all whiteboard pads draw with: its kind, colour and width.
 */
public class SharePadMgr {
    private static final SharePadMgr INSTANCE = new SharePadMgr();

    public ToolsPenType penType = ToolsPenType.fountainPen;
    public int penColor = Color.RED;
    public int penWidth = 10;

    public static SharePadMgr getInstance() {
        return INSTANCE;
    }
}
