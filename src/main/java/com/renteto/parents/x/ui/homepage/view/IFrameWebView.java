/*
 * Asks its implementer for two strings, one for the student and one for the goods.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface IFrameWebView extends BaseView{
    String providerStudent();

    String providerGoods();
}
