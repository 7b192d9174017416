package com.zalnotra.toolcase;

import com.velmeren.room.TKRoomManager;

/**
 * The turntable tool: whether it is shown, and telling the room when it is opened.
 */
public class TurntableController {
    private static final TurntableController INSTANCE = new TurntableController();
    private boolean shown;

    public static TurntableController getInstance() {
        return INSTANCE;
    }

    /**
     * publish true also tells the other participants to open it.
     */
    public void showTurntable(boolean show, boolean publish) {
        shown = show;
        if (show && publish) {
            TKRoomManager.getInstance().pubMsg("TurntableTool", "TurntableTool", null);
        }
    }

    public boolean isShown() {
        return shown;
    }
}
