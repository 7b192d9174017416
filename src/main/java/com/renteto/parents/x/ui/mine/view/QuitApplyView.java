package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.OrderRefundListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface QuitApplyView extends BaseView {
    /**
     * isRefresh is true for a fresh load, which replaces the refund list, and false for a paged
     * append.
     */
    void refreshRefundList(List<OrderRefundListResponse.ResultBean.DataBean> beans, boolean isRefresh);

    void refreshCompleted();

    void displayEmptyPage();

    void displayErrorPage();

    /**
     * End of paging is its own callback, apart from the empty and error pages.
     */
    void displayNoMoreTips();
}
