package com.renteto.parents.x.ui.enter.login;

import com.renteto.parents.x.ui.enter.view.SplashAdvertView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class SplashAdvertPresenter extends BasePresenter<SplashAdvertView> {

}
