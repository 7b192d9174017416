/*
 * Empty presenter bound to IndicatorView; every behavior comes from BasePresenter.
 */
package com.renteto.parents.x.ui.enter.login;

import com.renteto.parents.x.ui.enter.view.IndicatorView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class IndicatorPresenter extends BasePresenter<IndicatorView>{
}
