/*
 * Declares no methods of its own beyond BaseView.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface BranchCampusImageView extends BaseView{
}
