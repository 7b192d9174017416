/*
 * View contract whose one callback reports that a city selection succeeded.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface CitySelectorView extends BaseView {
    void setSuccessResult();
}
