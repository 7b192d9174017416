package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.OrderRefundRecordListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface QuitApplyRecordView extends BaseView {

    /**
     * isRefresh is true for a fresh load, which replaces the record list, and false for a paged
     * append.
     */
    void refreshRefundRecordList(List<OrderRefundRecordListResponse.ResultBean.DataBean> dataBeen, boolean isRefresh);

    void refreshCompleted();

    void displayEmptyPage();

    void displayNoMoreTips();

    void displayErrorPage();


    /**
     * Receives only the message to show for the changed application, not a record object.
     */
    void provideEditApplyStatus(String message);
}
