package com.renteto.parents.x.homework.view;

import com.renteto.parents.api.response.ChildWorkDetailsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

/**
 * A submitted homework with its answer and the teacher's comment.
 */
public interface HomeWorkDetailView extends BaseView {
    String provideWokeType();

    void refreshWorkDetails(ChildWorkDetailsResponse.ResultBean.WorkDetail workDetail, String workType);

    void displayErrorPage();
}
