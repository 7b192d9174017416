package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.RefundDetailsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface RefundDetailsView extends BaseView {
    /**
     * Takes no message, unlike the record list variant, which passes one to show.
     */
    void provideEditApplyStatus();

    void provideRefundDetails(RefundDetailsResponse.ResultBean resultBean);

    void displayErrorPage();
}
