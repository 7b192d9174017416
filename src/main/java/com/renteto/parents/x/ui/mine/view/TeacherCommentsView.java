package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.TeacherCommentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

public interface TeacherCommentsView extends BaseRefreshableView {

    /**
     * isRefresh is true for a first page, which replaces the list, and false for a further page,
     * which is appended.
     */
    void fillTeacherComments(List<TeacherCommentsResponse.Result.TeacherComment> commentList, boolean isRefresh);
}
