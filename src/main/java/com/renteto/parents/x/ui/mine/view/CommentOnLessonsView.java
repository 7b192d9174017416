/*
 * Contract for a lesson comment screen: it is given the goods detail to fill in, a success result
 * once the comment is saved, an error page signal, and a call to enable its comment button.
 */
package com.renteto.parents.x.ui.mine.view;

import com.renteto.parents.api.response.CommentGoodsDetailResponse;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseView;

public interface CommentOnLessonsView extends BaseView {
    void setCommentSuccessResult();

    void fillCommentGoodsDetail(CommentGoodsDetailResponse.Result result);

    void displayErrorPage();

    void enableCommentButton();
}
