package com.renteto.parents.x.ui.mine.util;

/**
 * goodsType and defaultStatus also start at 0, equal to orderStatus until assigned.
 */
public class MineStatus {
    public static int goodsType;
    public static int defaultStatus;
    public static int orderStatus = 0;
}
