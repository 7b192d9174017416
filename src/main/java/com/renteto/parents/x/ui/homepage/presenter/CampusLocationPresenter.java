/*
 * A presenter for CampusLocationView that adds no state or behaviour to BasePresenter.
 */
package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.x.ui.homepage.view.CampusLocationView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

public class CampusLocationPresenter extends BasePresenter<CampusLocationView> {
    public CampusLocationPresenter() {
    }
}
