/*
 * View contract that adds to BaseView one callback, which receives an address string for the
 * screen to display.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface AboutUsView extends BaseView {
    void displayAddress(String address);
}
