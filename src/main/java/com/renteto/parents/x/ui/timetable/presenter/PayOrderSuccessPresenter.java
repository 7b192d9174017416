/*
 * Presenter for the payment success screen; it adds nothing to BasePresenter bound to
 * PayOrderSuccessView.
 */
package com.renteto.parents.x.ui.timetable.presenter;

import com.renteto.parents.x.ui.timetable.view.PayOrderSuccessView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class PayOrderSuccessPresenter extends BasePresenter<PayOrderSuccessView>{
}
