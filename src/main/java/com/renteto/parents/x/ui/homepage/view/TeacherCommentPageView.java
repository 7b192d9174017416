package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

public interface TeacherCommentPageView extends BaseRefreshableView {

    /**
     * Counters and scores arrive as ready-made strings, each tagged with the trim id and title it
     * belongs to.
     */
    void fillCommentCounter(String trimId, String trimTitle, String count);
    void fillScoreCounter(String trimId, String trimTitle, String avgScore, String avgTeach, String avgRating);
    void fillComments(List<GoodsCommentsResponse.Result.GoodsComment> comments);

}
