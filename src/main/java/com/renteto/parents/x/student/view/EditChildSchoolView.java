/*
 * Extends BaseView with setSuccessResult, a success signal carrying no data.
 */
package com.renteto.parents.x.student.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface EditChildSchoolView extends BaseView {
    void setSuccessResult();
}
