/*
 * Contract for the profile page. It receives the page function list to rebuild its entries,
 * ready-made balance text, and calls to fill the parent info or show the allied-school entry.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface MineView extends BaseView {
    void refreshConfig(List<FunctionSetResponse.ResultBean.PageFunction> pageFunctions);

    void fillParentInfo();

    /**
     * The text for the balance view.
     */
    void setBalances(String balanceText);

    void showAlliedSchool();
}
