package com.renteto.parents.x.ui.callback;

import com.renteto.parents.x.ui.MainTab;

/**
 * Implemented by the main screen: switches to another main tab.
 */
public interface PageRedirectCallback {
    void to(MainTab tab);
}
