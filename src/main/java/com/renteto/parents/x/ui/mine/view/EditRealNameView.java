/*
 * Declares one callback, setSuccessResult, which the screen receives when the real-name edit
 * succeeds.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface EditRealNameView extends BaseView {
    void setSuccessResult();
}
