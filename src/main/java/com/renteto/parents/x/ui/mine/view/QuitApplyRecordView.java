package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.OrderRefundRecordListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface QuitApplyRecordView extends BaseView {

    /**
     * isLoadMore distinguishes a paged append from a fresh load of the record list.
     */
    void refreshRefundRecordList(List<OrderRefundRecordListResponse.ResultBean.DataBean> dataBeen, boolean isLoadMore);

    void refreshCompleted();

    void displayEmptyPage();

    void displayNoMoreTips();

    void displayErrorPage();


    /**
     * Receives only the refund status string, not a record object.
     */
    void provideEditApplyStatus(String refundStatus);
}
