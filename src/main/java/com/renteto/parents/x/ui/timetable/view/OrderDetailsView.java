/*
 * Order details screen contract that shows a loaded order or an error page, and is told when a
 * cancel or delete succeeds.
 */
package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.api.response.MyOrderDetailsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface OrderDetailsView extends BaseView {
    void refreshOrderDetails(MyOrderDetailsResponse response);

    void displayErrorPage();

    void notifyOrderCancelSuccess();

    void notifyOrderDeleteSuccess();
}
