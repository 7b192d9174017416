package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface MyEvaluationsView extends BaseView {
    /**
     * Two separate counts, teacherComments then parentComments; keep this argument order.
     */
    void refreshCommentsAmount(int teacherComments,int parentComments);
}
