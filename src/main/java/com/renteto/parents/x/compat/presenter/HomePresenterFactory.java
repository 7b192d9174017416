/*
 * Builds a new IXiaoStarHomeContract.Presenter per call. create only forwards to createPresenter,
 * so both give separate instances.
 */
package com.renteto.parents.x.compat.presenter;

import com.renteto.parents.x.compat.base.MvpPresenter;
import com.renteto.parents.x.compat.contract.IXiaoStarHomeContract;

public class HomePresenterFactory {

    public static MvpPresenter createPresenter() {
        return new IXiaoStarHomeContract.Presenter();
    }

    public static MvpPresenter create() {
        return createPresenter();
    }
}
