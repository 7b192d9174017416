/*
 * Contract for merchant selection. It is given the merchant list from the login response and a
 * signal that the merchant update succeeded, or it is told to show an empty or error page.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface SelectMerchantView extends BaseView {

    void provideMerchantInfo(List<LoginResponse.Result.Merchant> merchantBeen);

    void updateMerchantSucess();


    void showEmptyPage();

    void showErrorPage();
}
