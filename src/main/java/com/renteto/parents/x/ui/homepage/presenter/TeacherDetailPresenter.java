/*
 * Presenter for the teacher detail view with no behaviour beyond BasePresenter.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.x.ui.homepage.view.TeacherDetailView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class TeacherDetailPresenter extends BasePresenter<TeacherDetailView> {
}
