package com.renteto.parents.x.ui.mall.event;

/**
 * 商城刷新事件<br>
 * 告诉MallFragment重新加载商城界面<br>
 */
public class MallRefreshEvent {
}
