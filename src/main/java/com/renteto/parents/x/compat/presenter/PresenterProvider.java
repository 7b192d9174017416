/*
 * getPresenter builds a new personal-page presenter each time; nothing is cached, so callers keep
 * the instance.
 */
package com.renteto.parents.x.compat.presenter;

import com.renteto.parents.x.compat.base.MvpPresenter;
import com.renteto.parents.x.compat.contract.IXiaoStarPersonalContract;

public class PresenterProvider {

    public static MvpPresenter getPresenter() {
        return new IXiaoStarPersonalContract.Presenter();
    }
}
