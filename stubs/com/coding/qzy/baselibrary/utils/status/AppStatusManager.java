// Stand-in for the com.coding.qzy base library (not served by any registry): the app's start
// status for this process: -1 until the launcher screen sets it (via AppStatusChecker), so a
// screen restored after the process was killed knows to restart through the main screen.
package com.coding.qzy.baselibrary.utils.status;

public class AppStatusManager {

    private static final AppStatusManager INSTANCE = new AppStatusManager();

    int appStatus = -1;

    public static AppStatusManager getInstance() {
        return INSTANCE;
    }

    public int getAppStatus() {
        return appStatus;
    }
}
