package com.renteto.parents.x.ui.homepage.view;

import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseRefreshableView;

import java.util.List;

public interface TeacherCommentPageView extends BaseRefreshableView {

    /**
     * Counters and scores arrive as ready-made strings: the good, average and bad comment counts,
     * then the number of commenters and the overall, course, service and teaching scores.
     */
    void fillCommentCounter(String goodComment, String normalComment, String badComment);
    void fillScoreCounter(String commenterCount, String overallScore, String courseScore, String serviceScore, String teachingScore);
    void fillComments(List<GoodsCommentsResponse.Result.GoodsComment> comments);

}
