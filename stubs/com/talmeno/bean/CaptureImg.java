// Stand-in for the classroom SDK (not served by any registry): a screenshot shown on the whiteboard.
package com.talmeno.bean;

/**
 * A screenshot shown on the whiteboard: where the image is, and its size.
 */
public class CaptureImg {
    public String contentUrl;
    public int width;
    public int height;
}
