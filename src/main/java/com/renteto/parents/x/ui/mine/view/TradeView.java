/*
 * Declares one callback, setSuccessResult, which the screen receives when its trade action
 * succeeds.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface TradeView extends BaseView {
    void setSuccessResult();
}
