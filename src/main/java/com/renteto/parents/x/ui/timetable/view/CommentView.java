package com.renteto.parents.x.ui.timetable.view;

import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

import java.util.List;

public interface CommentView extends BaseView {
    /**
     * isRefresh tells whether this batch starts a fresh list or continues an existing one.
     */
    void fillComments(List<GoodsCommentsResponse.Result.GoodsComment> comments, boolean isRefresh);
    /**
     * Counters arrive as strings, in the order count, then good, normal, bad.
     */
    void fillCommentsCounter(String count,String good,String normal,String bad);

    void refreshCompleted();

    void displayEmptyPage();

    void displayErrorPage();

    void displayNoMoreTips();
}
