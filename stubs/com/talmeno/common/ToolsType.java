// Stand-in for the classroom SDK (not served by any registry): the whiteboard's tools.
package com.talmeno.common;

/**
 * The tool a whiteboard pad is used with; defaule is drawing with the current pen.
 */
public enum ToolsType {
    defaule
}
