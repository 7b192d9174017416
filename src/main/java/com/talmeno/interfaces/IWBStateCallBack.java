package com.talmeno.interfaces;

import com.talmeno.bean.ShareDoc;

/**
 * 白板相关状态回调
 */
public interface IWBStateCallBack {
    /**
     * 翻页 设置文件
     */
    void onRoomDocChange(boolean changePPT, boolean changeDocument, ShareDoc shareDoc);

    /**
     * 触发白板相关操作 例如（mouseup）
     */
    void onWhiteBoradAction(String action);

    /**
     * 白板缩放状态
     */
    void onWhiteBoradZoom(boolean isZoom);

    /**
     * 下载进度
     */
    void onDownloadProgress(int downLoadProgress,int totalProgress);

    /**
     * 隐藏下载PopWindow
     */
    void hideDownload(boolean isHideDownload);
}
