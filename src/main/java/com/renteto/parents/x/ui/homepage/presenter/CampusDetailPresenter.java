package com.renteto.parents.x.ui.homepage.presenter;

import com.renteto.parents.x.ui.homepage.view.CampusDetailView;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

/**
 * 校区详情
 */
public class CampusDetailPresenter extends BasePresenter<CampusDetailView> {

}
