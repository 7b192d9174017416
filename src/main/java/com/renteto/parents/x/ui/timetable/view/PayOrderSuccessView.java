/*
 * Empty screen contract that only inherits the members of BaseView.
 */
package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface PayOrderSuccessView extends BaseView {
}
