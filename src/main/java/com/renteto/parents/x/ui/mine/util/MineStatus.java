package com.renteto.parents.x.ui.mine.util;

/**
 * doneStatus and defaultStatus also start at 0, equal to pendingStatus until assigned.
 */
public class MineStatus {
    public static int doneStatus;
    public static int defaultStatus;
    public static int pendingStatus = 0;
}
