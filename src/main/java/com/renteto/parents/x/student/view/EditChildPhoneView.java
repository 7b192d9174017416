/*
 * A BaseView with a single no-argument success callback, setSuccessResult.
 */
package com.renteto.parents.x.student.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface EditChildPhoneView extends BaseView {
    void setSuccessResult();
}
