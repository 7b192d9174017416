package com.renteto.parents.x.im.ui.presenter;

import com.renteto.parents.x.im.ui.view.SelectCourseView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

/**
 * The course choice is a web page whose bridge handlers do the work, so there is nothing to load
 * here.
 */
public class SelectCoursePresenter extends BasePresenter<SelectCourseView> {
}
