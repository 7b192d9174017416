package com.renteto.parents.x.ui.enter.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

/**
 * Splash advert web page.
 */
public interface SplashAdvertView extends BaseView {
}
