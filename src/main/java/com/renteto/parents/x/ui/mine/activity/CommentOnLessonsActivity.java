/*
 * Lets a parent write a new lesson comment or redo an earlier one, with an anonymity choice, three
 * star scores and up to MAX_INPUT_SIZE characters of text. One of three static starters fills
 * intent extras and starts the screen with request code 35. onViewCreated reads every extra,
 * pre-fills whatever it received and enters re-comment mode when an old comment id is present. The
 * submit click sends either submitReComment or submitComment through the presenter.
 * setCommentSuccessResult then sets result 37, opens the success screen and closes this one. Back
 * presses go through contentHasChanged and ask before discarding edits.
 */
package com.renteto.parents.x.ui.mine.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.renteto.parents.api.response.CommentGoodsDetailResponse;
import com.renteto.parents.api.response.ParentCommentsResponse;
import com.renteto.parents.common.utils.NumberUtils;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.presenter.CommentOnLessonsPresenter;
import com.renteto.parents.x.ui.mine.view.CommentOnLessonsView;
import com.renteto.parents.x.widget.GradeStar;
import com.renteto.parents.x.widget.TipDialog;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.jakewharton.rxbinding.widget.TextViewTextChangeEvent;

import rx.functions.Action1;

public class CommentOnLessonsActivity extends BaseMvpActivity<CommentOnLessonsView, CommentOnLessonsPresenter> implements CommentOnLessonsView {
    @Bind(R.id.anonymousIcon)
    ImageView anonymousIcon;
    @Bind(R.id.anonymousComment)
    LinearLayout anonymousComment;
    @Bind(R.id.commentOnLessons)
    TextView commentOnLessons;
    @Bind(R.id.lessonName)
    TextView lessonName;
    @Bind(R.id.teacherName)
    TextView teacherName;
    @Bind(R.id.lessonSession)
    TextView lessonSession;
    @Bind(R.id.campusName)
    TextView campusName;
    @Bind(R.id.commentContentBox)
    EditText commentContentBox;
    @Bind(R.id.effectScore)
    GradeStar effectScore;
    @Bind(R.id.environmentScore)
    GradeStar environmentScore;
    @Bind(R.id.attitudeScore)
    GradeStar attitudeScore;
    @Bind(R.id.reCommentLayout)
    RelativeLayout reCommentLayout;
    @Bind(R.id.inputLimitTip)
    TextView inputLimitTip;
    /**
     * The text listener trims input to this length, and refreshCommentCounter subtracts from it to
     * show how many characters remain.
     */
    public static final int MAX_INPUT_SIZE = 200;
    /**
     * Set only in onViewCreated, and true only when the OLD_COMMENT_ID extra is non-empty. It
     * picks the submit call and whether reCommentLayout is shown.
     */
    private boolean isReComment = false;
    /**
     * Flipped by the toggle row and reset by fillCommentGoodsDetail. Both submit calls send "1"
     * when it is set and "2" when it is not.
     */
    private boolean isAnonymous = false;
    private CommentGoodsDetailResponse.Result result;
    /**
     * Built on the first back press that finds changes, then reused for later ones.
     */
    private TipDialog contentChangedTipDialog;
    //按批次评论
    private String goodsId;
    private String campusId;
    private String teacherId;
    private String studentId;
    private String lessonId;
    //按子订单评论
    private String sub_order_id;
    //重新评论
    private String old_comment_id;
    private String goods_name;
    private String teacher_name;
    private String campus_name;
    private String old_comment_content;
    /**
     * The three old scores arrive as strings. They are parsed with NumberUtils.parseInt to
     * pre-fill the stars and again in contentHasChanged.
     */
    private String old_comment_class_effect_score;
    private String old_comment_service_attitude_score;
    private String old_comment_teaching_environment_score;
    private String old_comment_is_anonymous;

    /**
     * Starts a fresh comment with the sub-order id and the lesson ids. No OLD_COMMENT_ID is set,
     * so isReComment stays false and submitComment is used.
     */
    public static void comment(Activity activity,
                               String sub_order_id,
                               String goodsId,
                               String teacherId,
                               String campusId,
                               String studentId,
                               String lessonId) {
        Intent intent = new Intent(activity, CommentOnLessonsActivity.class);
        intent.putExtra("SUB_ORDER_ID", sub_order_id);
        intent.putExtra("GOODS_ID", goodsId);
        intent.putExtra("TEACHER_ID", teacherId);
        intent.putExtra("CAMPUS_ID", campusId);
        intent.putExtra("STUDENT_ID", studentId);
        intent.putExtra("LESSON_ID", lessonId);
        activity.startActivityForResult(intent, 35);
    }

    /**
     * Passes only the sub-order id; the other ids read back as null in onViewCreated. Because the
     * fragment starts the activity, the result goes to the fragment rather than its host.
     */
    public static void comment(Fragment fragment, String sub_order_id) {
        Intent intent = new Intent(fragment.getActivity(), CommentOnLessonsActivity.class);
        intent.putExtra("SUB_ORDER_ID", sub_order_id);
        fragment.startActivityForResult(intent, 35);
    }

    /**
     * Opens the screen in re-comment mode by copying the old comment's id, names, text, scores and
     * anonymity flag. onViewCreated reads all of these with getStringExtra.
     */
    public static void reComment(Activity activity, ParentCommentsResponse.Result.ParentComment parentComment) {
        Intent intent = new Intent(activity, CommentOnLessonsActivity.class);
        intent.putExtra("OLD_COMMENT_ID", parentComment.id);
        intent.putExtra("GOODS_NAME", parentComment.goods_name);
        intent.putExtra("TEACHER_NAME", parentComment.teacher_name);
        intent.putExtra("CAMPUS_NAME", parentComment.campus_name);
        intent.putExtra("OLD_COMMENT_CONTENT", parentComment.curriculum_evaluation);
        intent.putExtra("CLASS_EFFECT_SCORE", parentComment.class_effect_score);
        intent.putExtra("SERVICE_ATTITUDE_SCORE", parentComment.service_attitude_score);
        intent.putExtra("TEACHING_ENVIRONMENT_SCORE", parentComment.teaching_environment_score);
        intent.putExtra("OLD_COMMENT_IS_ANONYMOUS", parentComment.is_anonymous);
        activity.startActivityForResult(intent, 35);
    }

    @Override
    protected CommentOnLessonsPresenter createPresenter() {
        return new CommentOnLessonsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commenton_lessons;
    }

    @Override
    protected void onViewCreated() {
        // A missing extra reads as null. The TextUtils.isEmpty checks below treat null and ""
        // alike and keep the layout's default content in those cases.
        goodsId = getIntent().getStringExtra("GOODS_ID");
        teacherId = getIntent().getStringExtra("TEACHER_ID");
        campusId = getIntent().getStringExtra("CAMPUS_ID");
        studentId = getIntent().getStringExtra("STUDENT_ID");
        lessonId = getIntent().getStringExtra("LESSON_ID");
        sub_order_id = getIntent().getStringExtra("SUB_ORDER_ID");
        old_comment_id = getIntent().getStringExtra("OLD_COMMENT_ID");
        goods_name = getIntent().getStringExtra("GOODS_NAME");
        teacher_name = getIntent().getStringExtra("TEACHER_NAME");
        campus_name = getIntent().getStringExtra("CAMPUS_NAME");
        old_comment_content = getIntent().getStringExtra("OLD_COMMENT_CONTENT");
        old_comment_class_effect_score = getIntent().getStringExtra("CLASS_EFFECT_SCORE");
        old_comment_service_attitude_score = getIntent().getStringExtra("SERVICE_ATTITUDE_SCORE");
        old_comment_teaching_environment_score = getIntent().getStringExtra("TEACHING_ENVIRONMENT_SCORE");
        old_comment_is_anonymous = getIntent().getStringExtra("OLD_COMMENT_IS_ANONYMOUS");
        if (!TextUtils.isEmpty(goods_name)) {
            lessonName.setText(goods_name);
        }
        if (!TextUtils.isEmpty(teacher_name)) {
            // Only a non-empty teacher name is shown, and it is prefixed with a fixed label;
            // fillCommentGoodsDetail uses the same format.
            teacherName.setText("老师: " + teacher_name);
        }
        if (!TextUtils.isEmpty(campus_name)) {
            campusName.setText(campus_name);
        }
        if (!TextUtils.isEmpty(old_comment_id)) {
            isReComment = true;
        }
        if (!TextUtils.isEmpty(old_comment_content)) {
            commentContentBox.setText(old_comment_content);
        }
        if (!TextUtils.isEmpty(old_comment_class_effect_score)) {
            // Each star widget is pre-filled only when its score string is non-empty. A fresh
            // comment keeps the widget's own starting value.
            effectScore.setStars(NumberUtils.parseInt(old_comment_class_effect_score));
        }
        if (!TextUtils.isEmpty(old_comment_teaching_environment_score)) {
            environmentScore.setStars(NumberUtils.parseInt(old_comment_teaching_environment_score));
        }
        if (!TextUtils.isEmpty(old_comment_service_attitude_score)) {
            attitudeScore.setStars(NumberUtils.parseInt(old_comment_service_attitude_score));
        }
        // Only the exact string "1" starts the screen as anonymous. null, "2" or any other value
        // starts it unselected, which matches the "1"/"2" values the submit sends.
        if ("1".equals(old_comment_is_anonymous)) {
            isAnonymous = true;
            anonymousIcon.setImageResource(R.mipmap.ic_selected);
        } else {
            isAnonymous = false;
            anonymousIcon.setImageResource(R.mipmap.ic_unselected);
        }
        //判断是否是重新评论
        if (!isReComment) {
            reCommentLayout.setVisibility(View.GONE);
        } else {
            reCommentLayout.setVisibility(View.VISIBLE);
        }
        enableCommentButton();


        //文本框变化监听
        addViewSubscription(RxTextView.textChangeEvents(commentContentBox).subscribe(new Action1<TextViewTextChangeEvent>() {
            @Override
            public void call(TextViewTextChangeEvent event) {
                String currentContent = event.text().toString();
                // Paste 250 characters: the text is cut to 200, written back and the cursor moved
                // to the end. That setText fires another event with 200 characters, which passes
                // the check and only refreshes the counter.
                if (currentContent.length() > MAX_INPUT_SIZE) {
                    currentContent = currentContent.substring(0, MAX_INPUT_SIZE);
                    commentContentBox.setText(currentContent);
                    commentContentBox.setSelection(MAX_INPUT_SIZE);
                }
                refreshCommentCounter(currentContent.length());
            }
        }));
    }

    /**
     * An empty box shows the generic limit tip. Otherwise it shows MAX_INPUT_SIZE minus the
     * current length, so 150 typed characters show 50 remaining.
     */
    private void refreshCommentCounter(int currentSize) {
        if (currentSize == 0) {
            inputLimitTip.setText(R.string.text_comment_box_input_limit_tip);
        } else {
            inputLimitTip.setText(getString(R.string.text_commenet_box_surplus_amount, String.valueOf(MAX_INPUT_SIZE - currentSize)));
        }
    }

    @Override
    public void enableCommentButton() {
        commentOnLessons.setEnabled(true);
    }

    @Override
    public void fillCommentGoodsDetail(CommentGoodsDetailResponse.Result result) {
        // These fields are written without the empty checks used in onViewCreated, so null names
        // from the response overwrite what was shown.
        lessonName.setText(result.goods_name);
        teacherName.setText("老师: " + result.teacher_name);
        campusName.setText(result.campus_name);
        // Anonymity is reset to off each time details arrive, replacing any earlier choice.
        isAnonymous = false;
        anonymousIcon.setImageResource(R.mipmap.ic_unselected);
        this.result = result;
    }

    /**
     * Both ids come here through the binder's listeners, and view.getId() picks the action.
     */
    @OnClick({R.id.anonymousComment, R.id.commentOnLessons})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.anonymousComment:
                changeAnonymousStatus();
                break;
            case R.id.commentOnLessons:
                if (isReComment) {
                    // Argument order here is id, text, anonymity, then effect, attitude and
                    // environment scores. The new-comment call below orders the scores effect,
                    // environment, attitude, so keep each position matched to the presenter's
                    // parameters when editing.
                    _presenter.submitReComment(old_comment_id, commentContentBox.getText().toString(),
                            isAnonymous ? "1" : "2", String.valueOf(effectScore.getCurrentStars()),
                            String.valueOf(attitudeScore.getCurrentStars()), String.valueOf(environmentScore.getCurrentStars()));
                } else {
                    // Uses the sub-order id plus the batch ids. Ids that were absent from the
                    // intent are passed as null.
                    _presenter.submitComment(sub_order_id,
                            String.valueOf(effectScore.getCurrentStars()),
                            String.valueOf(environmentScore.getCurrentStars()),
                            String.valueOf(attitudeScore.getCurrentStars()),
                            commentContentBox.getText().toString(),
                            commentContentBox.getText().toString(),
                            isAnonymous ? "1" : "2",
                            goodsId,
                            campusId,
                            teacherId,
                            studentId,
                            lessonId);
                }
                break;
            default:
        }
    }

    /**
     * Updates the flag and the icon together so the icon always shows the value that submit will
     * send.
     */
    private void changeAnonymousStatus() {
        if (isAnonymous) {
            anonymousIcon.setImageResource(R.mipmap.ic_unselected);
            isAnonymous = false;
        } else {
            anonymousIcon.setImageResource(R.mipmap.ic_selected);
            isAnonymous = true;
        }
    }

    @Override
    public void displayErrorPage() {

    }

    /**
     * Compares the current text and star counts with the values the screen was opened with, in the
     * order text, effect, attitude, environment. It reports true at the first difference. Example:
     * old text unchanged but effect moved from 4 to 5 gives true.
     */
    private boolean contentHasChanged() {
        boolean out = false;
        if (!commentContentBox.getText().toString().equals(old_comment_content)) {
            out = true;
        } else if (effectScore.getCurrentStars() != NumberUtils.parseInt(old_comment_class_effect_score)) {
            out = true;
        } else if (attitudeScore.getCurrentStars() != NumberUtils.parseInt(old_comment_service_attitude_score)) {
            out = true;
        } else if (environmentScore.getCurrentStars() != NumberUtils.parseInt(old_comment_teaching_environment_score)) {
            out = true;
        }
        return out;
    }

    @Override
    public void setCommentSuccessResult() {
        // The result is set before finish so the caller that used request code 35 receives 37 in
        // onActivityResult. The success screen is started before this one closes.
        setResult(37);
        CommentSuccessActivity.startFrom(visitActivity());
        finish();
    }

    @Override
    protected void onBack() {
        // Changed content opens the confirmation dialog instead of leaving. Otherwise the base
        // class handles the back action.
        if (contentHasChanged()) {
            displayContentChangedTipDialog();
        } else {
            super.onBack();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key is consumed by returning true, so the default back handling never runs and
        // onBack decides what happens. Other keys pass to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The confirm action dismisses the dialog and finishes without submitting, dropping the edits.
     */
    private void displayContentChangedTipDialog() {
        if (contentChangedTipDialog == null) {
            contentChangedTipDialog = new TipDialog.Builder().context(visitActivity())
                    .message("确定放弃此次评价吗?").negativeText("取消").positiveText("退出").listener(new TipDialog.ConfirmListener() {
                        @Override
                        public void onConfirm(DialogInterface dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    }).build();
        }
        contentChangedTipDialog.show();
    }
}
