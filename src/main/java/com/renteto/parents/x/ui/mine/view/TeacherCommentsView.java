package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.TeacherCommentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

public interface TeacherCommentsView extends BaseRefreshableView {

    /**
     * hasContent is passed alongside the list rather than derived from its size.
     */
    void fillTeacherComments(List<TeacherCommentsResponse.Result.TeacherComment> commentList, boolean hasContent);
}
