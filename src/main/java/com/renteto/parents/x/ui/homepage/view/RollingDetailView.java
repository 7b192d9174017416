package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.RollingDetailResponse;
import com.renteto.parents.api.response.RollingSubmitResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

/**
 * Callbacks a rolling detail screen implements to show details, a submitted order, or react to a
 * server error code.
 */
public interface RollingDetailView extends BaseView {


    void showDetails(RollingDetailResponse.RollingDetail rollingDetail);

    void showRollingOrder(RollingSubmitResponse.RollingOrder order);

    void showCodeError(String errorCode);

}
