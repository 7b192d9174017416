package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.ParentCommentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

public interface ParentCommentsView extends BaseRefreshableView{
    void refreshComments();

    /**
     * hasContent is passed alongside the list rather than derived from its size.
     */
    void fillParentComments(List<ParentCommentsResponse.Result.ParentComment> commentList, boolean hasContent);


}
