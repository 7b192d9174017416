/*
 * Contract for placing, resizing, dragging, downloading and dismissing captured-image popups,
 * keyed by group id or content URL.
 */
package com.talmeno.interfaces;

import com.talmeno.bean.CaptureImg;

public interface CaptureImgInterface {
    void setScreenShot(CaptureImg captureImg, String groupId);
    void ClearAllPop();
    void SetCaptureImgSize(String contentUrl,double scale);
    void SetCaptureImgDrag(String contentUrl, double x, double y, boolean isIndeterminate);
    void dissmisScreenPop(String groupId);
    void startDownload(CaptureImg captureImg, String groupId);
}
