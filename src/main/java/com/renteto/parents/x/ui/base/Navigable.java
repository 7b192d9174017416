package com.renteto.parents.x.ui.base;

/**
 * A main-tab page with its own history: while shouldBack() is true, the back key goes back in the
 * page (goBack) instead of leaving the main screen.
 */
public interface Navigable {
    boolean shouldBack();

    void goBack();
}
