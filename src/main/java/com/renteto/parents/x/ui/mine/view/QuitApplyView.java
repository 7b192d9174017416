package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.OrderRefundListResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface QuitApplyView extends BaseView {
    /**
     * isLoadMore distinguishes a paged append from a fresh load of the refund list.
     */
    void refreshRefundList(List<OrderRefundListResponse.ResultBean.DataBean> beans, boolean isLoadMore);

    void refreshCompleted();

    void displayEmptyPage();

    void displayErrorPage();

    /**
     * End of paging is its own callback, apart from the empty and error pages.
     */
    void displayNoMoreTips();
}
