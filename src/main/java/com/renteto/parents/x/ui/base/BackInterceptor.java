package com.renteto.parents.x.ui.base;

/**
 * A main-tab page that switches its status bar area to the dark style when shown.
 */
public interface BackInterceptor {
    void toDarkMode();
}
