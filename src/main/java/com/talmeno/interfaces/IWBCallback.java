/*
 * Carries string payloads from the page to native code: JS action commands, room properties,
 * published and deleted messages, stored key values, full-screen board changes, and document
 * preload and load results.
 */
package com.talmeno.interfaces;

/**
 * 白板和网页之间互相交互的接口
 */
public interface IWBCallback {
    void receiveJSActionCommand(String message);

    void onPageFinished();
    void setProperty(String roomPropertyStr);
    void pubMsg(String message);
    void delMsg(String message);
    void getValueByKey(String chatListKey,int state);
    void saveValueByKey(String chatListKey, String chatListValue);
    void changePageFullScreen(String boardId);
    /**
     * 文档预加载成功
     */
    void documentPreloadingEnd();
    /**
     * 文档加载失败或成功
     */
    void documentLoadSuccessOrFailure(String message);
}
