package com.renteto.parents.x.homework.view;

import com.renteto.parents.api.response.ChildWorkDetailsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

/**
 * Answering a homework: shows the task, and is told when the answer was uploaded.
 */
public interface HomeWorkEditView extends BaseRefreshableView {
    void refreshWorkDetails(ChildWorkDetailsResponse.ResultBean.WorkDetail workDetail);

    void photo();

    void uploadSuccess();

    void showToastMsg(String msg);
}
