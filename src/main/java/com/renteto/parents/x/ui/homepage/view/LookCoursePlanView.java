package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.LookCoursePlanResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

public interface LookCoursePlanView extends BaseRefreshableView {
    /**
     * isRefresh is true for a first page (replace) and false for a further page (append).
     */
    void fillCoursePlanData(LookCoursePlanResponse response, boolean isRefresh);
}
