package com.renteto.parents.x.homework.ui.view;

import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

/**
 * One tab of the child's homework: the list for a work type and a child.
 */
public interface ChildWorkView extends BaseRefreshableView {
    void fillChildWok(List<ChildWorkResponse.ResultBean.HomeWork> items, boolean isClearData);

    void refreshHomeWork();

    void changeChildRefresh(String studentId);

    String provideWorkType();

    String provideStudentId();
}
