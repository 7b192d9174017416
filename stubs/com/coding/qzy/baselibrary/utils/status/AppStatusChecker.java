// Stand-in for the com.coding.qzy base library (not served by any registry): sets the start
// status that AppStatusManager reports.
package com.coding.qzy.baselibrary.utils.status;

public class AppStatusChecker {

    private static final AppStatusChecker INSTANCE = new AppStatusChecker();

    public static AppStatusChecker getInstance() {
        return INSTANCE;
    }

    public void setStatus(int status) {
        AppStatusManager.getInstance().appStatus = status;
    }
}
