package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.x.ui.homepage.view.ILiveStreamView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

/**
 * 直播流
 */
public class LiveStreamPresenter extends BasePresenter<ILiveStreamView> {
}
