package com.renteto.parents.x.im.ui.presenter;

import com.renteto.parents.x.im.ui.view.StudentDetailWebView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

/**
 * The screen is a web page whose bridge handlers do the work, so there is nothing to load here.
 */
public class StudentDetailPresenter extends BasePresenter<StudentDetailWebView> {
}
