package com.renteto.parents.x.ui.enter.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

/**
 * First-run indicator pages.
 */
public interface IndicatorView extends BaseView {
}
