/*
 * Declares an empty presenter that AboutUsKotActivity.createPresenter returns.
 */
package com.renteto.parents.x.ui.mine.activity

import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView

class AboutUsPresenter internal constructor() : BasePresenter<BaseView>()
