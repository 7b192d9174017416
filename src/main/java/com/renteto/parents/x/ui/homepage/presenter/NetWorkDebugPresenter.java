/*
 * Presenter bound to NetWorkDebugView with no behaviour beyond BasePresenter.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.x.ui.homepage.view.NetWorkDebugView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class NetWorkDebugPresenter extends BasePresenter<NetWorkDebugView> {
}
