/*
 * Adds no methods of its own, so the settings screen is typed only as a BaseView.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface AppSettingView extends BaseView {
}
