/*
 * Three requests that each open the processing dialog and close it in onFinish. loadGoodsDetail
 * fetches the course of one sub-order for the view and shows the error page on any failure.
 * submitComment creates a comment with scores, texts, anonymity and the goods, campus, teacher,
 * student and lesson ids; submitReComment edits an existing comment by its id. Both report success
 * to the view the same way and re-enable the comment button on failure so the parent can send
 * again.
 */
package com.renteto.parents.x.ui.mine.presenter;

import com.renteto.parents.api.ParentsApi;
import com.renteto.parents.api.params.AddParentCommentParams;
import com.renteto.parents.api.params.CommentGoodsDetailParams;
import com.renteto.parents.api.params.EditParentCommentParams;
import com.renteto.parents.api.response.AddParentCommentResponse;
import com.renteto.parents.api.response.CommentGoodsDetailResponse;
import com.renteto.parents.api.response.EditParentResponse;
import com.renteto.parents.x.ui.mine.view.CommentOnLessonsView;
import com.renteto.parents.x.wrapper.UserSession;
import com.renteto.parents.x.wrapper.api.subscriber.ApiSubscriber;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BasePresenter;

/**
 * Loads the course (and its lessons) of a sub-order to comment on, sends a first comment on a
 * lesson or changes an earlier comment.
 */
public class CommentOnLessonsPresenter extends BasePresenter<CommentOnLessonsView> {

    /**
     * Uses the session's parent id together with the given sub-order.
     */
    public void loadGoodsDetail(String subOrderId) {
        getView().processingDialog();
        CommentGoodsDetailParams params = new CommentGoodsDetailParams.Builder()
                .parentId(UserSession.getParentId())
                .subOrderId(subOrderId)
                .build();
        addSubscription(ParentsApi.getCommentGoodsDetail(params).subscribe(new ApiSubscriber<CommentGoodsDetailResponse>() {
            @Override
            public void onSuccess(CommentGoodsDetailResponse response) {
                // The result is passed on without a null check.
                getView().fillCommentGoodsDetail(response.result);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                getView().displayErrorPage();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                getView().displayErrorPage();
            }

            @Override
            public void onResponseOptionFail() {
                // Does not call super, unlike the two handlers above it.
                getView().displayErrorPage();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissProcessingDialog();
            }
        }));
    }

    /**
     * Scores are star counts as text; anonymous is "1" (anonymous) or "2".
     */
    public void submitComment(String subOrderId, String effectScore, String environmentScore, String attitudeScore,
                              String curriculumEvaluation, String teacherEvaluation, String anonymous,
                              String goodsId, String campusId, String teacherId, String studentId, String lessonId) {
        getView().processingDialog();
        // Every argument goes to the builder as given; nothing is checked or converted here.
        AddParentCommentParams params = new AddParentCommentParams.Builder()
                .parentId(UserSession.getParentId())
                .subOrderId(subOrderId)
                .classEffectScore(effectScore)
                .teachingEnvironmentScore(environmentScore)
                .serviceAttitudeScore(attitudeScore)
                .curriculumEvaluation(curriculumEvaluation)
                .teacherEvaluation(teacherEvaluation)
                .isAnonymous(anonymous)
                .goodsId(goodsId)
                .campusId(campusId)
                .teacherId(teacherId)
                .studentId(studentId)
                .lessonId(lessonId)
                .build();
        addSubscription(ParentsApi.addParentComment(params).subscribe(new ApiSubscriber<AddParentCommentResponse>() {
            @Override
            public void onSuccess(AddParentCommentResponse response) {
                // Success calls setCommentSuccessResult and leaves the comment button as it is.
                getView().setCommentSuccessResult();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // Re-enabling the button lets the same comment be sent again after a failure.
                getView().enableCommentButton();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                getView().enableCommentButton();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissProcessingDialog();
            }
        }));
    }

    /**
     * The arguments come in a different order from submitComment: here the attitude score comes
     * before the environment score, so callers must not pass them in the same order. Only the
     * text, anonymity and three scores are sent. The teacher evaluation and the goods, campus,
     * teacher, student and lesson ids are not sent.
     */
    public void submitReComment(String commentId, String curriculumEvaluation, String anonymous,
                                String effectScore, String attitudeScore, String environmentScore) {
        getView().processingDialog();
        EditParentCommentParams params = new EditParentCommentParams.Builder()
                .parentId(UserSession.getParentId())
                .commentId(commentId)
                .curriculumEvaluation(curriculumEvaluation)
                .isAnonymous(anonymous)
                .classEffectScore(effectScore)
                .serviceAttitudeScore(attitudeScore)
                .teachingEnvironmentScore(environmentScore)
                .build();
        addSubscription(ParentsApi.editParentComment(params).subscribe(new ApiSubscriber<EditParentResponse>() {
            @Override
            public void onSuccess(EditParentResponse response) {
                // Reports success the same way as a new comment, so the view handles both alike.
                getView().setCommentSuccessResult();
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                // As with a new comment, a failure leaves the button usable again.
                getView().enableCommentButton();
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
                getView().enableCommentButton();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                getView().dismissProcessingDialog();
            }
        }));
    }
}
