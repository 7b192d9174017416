package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.LookCoursePlanResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

public interface LookCoursePlanView extends BaseRefreshableView {
    /**
     * isLoadMore tells a further page apart from a fresh load.
     */
    void fillCoursePlanData(LookCoursePlanResponse response, boolean isLoadMore);
}
