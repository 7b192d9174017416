/*
 * Declares a presenter with no members beyond BasePresenter, returned by
 * WebClientKotActivity.createPresenter.
 */
package com.renteto.parents.x.ui.homepage.activity

import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView

class WebClientPresenter internal constructor() : BasePresenter<BaseView>()
