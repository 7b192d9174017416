/*
 * Presenter for CommentsView that adds nothing to BasePresenter and sends no requests.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import com.renteto.parents.x.ui.timetable.view.CommentsView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class CommentsPresenter extends BasePresenter<CommentsView> {
}
