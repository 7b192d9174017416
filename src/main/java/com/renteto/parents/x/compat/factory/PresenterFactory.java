/*
 * Creates a new merchant-picker presenter on every call, returned as the raw MvpPresenter type.
 */
package com.renteto.parents.x.compat.factory;

import com.renteto.parents.x.compat.base.MvpPresenter;
import com.renteto.parents.x.compat.contract.MerchantSelectedContract;

public class PresenterFactory {

    public static MvpPresenter createMerchantSelectedPresenter() {
        return new MerchantSelectedContract.Presenter();
    }
}
