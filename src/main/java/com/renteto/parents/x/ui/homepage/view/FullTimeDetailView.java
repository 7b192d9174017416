/*
 * Callbacks a full-time course detail screen receives: a code error message, or the order to show.
 */
package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.FullTimeSubResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface FullTimeDetailView extends BaseView {
    void showCodeError(String msg);

    void showFullTimeOrder(FullTimeSubResponse.FullTimeOrder order);
}
