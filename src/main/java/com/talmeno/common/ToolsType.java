package com.talmeno.common;

/**
 * The tool a whiteboard pad is used with; defaule is drawing with the current pen.
 */
public enum ToolsType {
    defaule
}
