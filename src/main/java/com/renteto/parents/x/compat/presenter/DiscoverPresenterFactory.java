/*
 * Returns a new IXiaoStarDiscoverContract.Presenter on every call, typed as the raw MvpPresenter
 * base.
 */
package com.renteto.parents.x.compat.presenter;

import com.renteto.parents.x.compat.base.MvpPresenter;
import com.renteto.parents.x.compat.contract.IXiaoStarDiscoverContract;

public class DiscoverPresenterFactory {

    public static MvpPresenter createPresenter() {
        return new IXiaoStarDiscoverContract.Presenter();
    }
}
