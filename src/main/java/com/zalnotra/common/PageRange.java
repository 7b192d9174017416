package com.zalnotra.common;

/**
 * The index range (both ends included) of the page of room users last asked for.
 */
public class PageRange {
    public static int startIndex = 0;
    public static int endIndex = 14;
}
