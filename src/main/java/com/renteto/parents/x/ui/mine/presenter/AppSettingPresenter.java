package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.x.ui.mine.view.AppSettingView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

/**
 * The settings screen does its work itself; the presenter only holds its subscriptions.
 */
public class AppSettingPresenter extends BasePresenter<AppSettingView> {
}
