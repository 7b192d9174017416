/*
 * View contract of the mall page: BaseView plus one reload request.
 */
package com.renteto.parents.x.ui.mall.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

/**
 * The mall page.
 */
public interface MallView extends BaseView {
    void reloadMall();
}
