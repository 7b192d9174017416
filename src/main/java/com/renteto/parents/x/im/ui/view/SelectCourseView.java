/*
 * View for SelectCoursePresenter; adds no calls to BaseView.
 */
package com.renteto.parents.x.im.ui.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface SelectCourseView extends BaseView {
}
