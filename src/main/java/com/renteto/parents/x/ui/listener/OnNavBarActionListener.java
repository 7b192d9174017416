package com.renteto.parents.x.ui.listener;

/**
 * The nav-bar entries that the host screen handles itself.
 */
public interface OnNavBarActionListener {
    void onHomePageClick();

    void onServiceClick();

    void onMineClick();

    void onMessageClick();
}
