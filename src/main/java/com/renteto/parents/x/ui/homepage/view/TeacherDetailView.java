/*
 * Marker view contract with no callbacks beyond those of BaseView.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface TeacherDetailView extends BaseView{
}
