package com.talmeno.common;

/**
 * The kinds of pen of the whiteboard: a plain pen, a highlighter, a straight line and an arrow.
 */
public enum ToolsPenType {
    fountainPen, nitePen, line, arrows
}
