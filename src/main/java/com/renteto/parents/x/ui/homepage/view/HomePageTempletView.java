/*
 * Declares a single callback, reloadMall, beyond BaseView.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface HomePageTempletView extends BaseView{

    void reloadMall();
}
