package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.ParentCommentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

public interface ParentCommentsView extends BaseRefreshableView{
    void refreshComments();

    /**
     * isRefresh is true for a first page, which replaces the list, and false for a further page,
     * which is appended.
     */
    void fillParentComments(List<ParentCommentsResponse.Result.ParentComment> commentList, boolean isRefresh);


}
