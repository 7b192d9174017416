// Stand-in for the classroom SDK (not served by any registry): the whiteboard's pen kinds.
package com.talmeno.common;

/**
 * The kinds of pen of the whiteboard: a plain pen, a highlighter, a straight line and an arrow.
 */
public enum ToolsPenType {
    fountainPen, nitePen, line, arrows
}
