/*
 * Fills one teacher-comment row of a RecyclerView list from a TeacherComment record. The
 * constructor forces full-width, content-height layout params and has ButterKnife fill the @Bind
 * fields. bindData then loads the teacher and child photos through ImageLoader with fallback
 * images. It also sets the text fields and shows the score both as a number and on the rating
 * view.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.TeacherCommentsResponse;
import com.renteto.parents.common.adapter.recycler.BaseRecyclerViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.ratingview.RatingView;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherCommentViewHolder extends BaseRecyclerViewHolder<TeacherCommentsResponse.Result.TeacherComment> {
    @Bind(R.id.teacherHead)
    CircleImageView teacherHead;
    @Bind(R.id.teacherName)
    TextView teacherName;
    @Bind(R.id.commentStatus)
    TextView commentStatus;
    @Bind(R.id.commentDate)
    TextView commentDate;
    @Bind(R.id.lessonComment)
    TextView lessonComment;
    @Bind(R.id.childHead)
    ImageView childHead;
    @Bind(R.id.lessonChild)
    TextView lessonChild;
    @Bind(R.id.lessonName)
    TextView lessonName;
    @Bind(R.id.ratingView)
    RatingView ratingView;
    @Bind(R.id.score)
    TextView score;
    @Bind(R.id.highPoint)
    TextView highPoint;
    @Bind(R.id.needsImprovement)
    TextView needsImprovement;

    public TeacherCommentViewHolder(View itemView) {
        super(itemView);
        // Width fills the parent and height follows the content, whatever params the row view
        // arrived with.
        itemView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Fills every @Bind field from itemView; without this call bindData would write into null
        // fields.
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(TeacherCommentsResponse.Result.TeacherComment data, int position) {
        // The same drawable is used as the placeholder while the photo loads and as the error
        // image. A failed load of teacher_photo therefore still shows the default teacher picture.
        ImageLoader.load(ParentApplication.getContext(),
                data.teacher_photo,
                teacherHead,
                new RequestOptions().placeholder(R.mipmap.ic_default_teacher_comment).error(R.mipmap.ic_default_teacher_comment));//老师头像
        teacherName.setText(data.teacher_name);
        commentDate.setText(data.modified);
        lessonComment.setText(data.class_evaluation);
        // The text shows the score multiplied by 20 with the 分 suffix, while the rating view gets
        // the raw value. For example, a score of 4.5 gives the text 90.0分 and a rating of 4.5.
        score.setText(Float.toString(data.score * 20.0F) + "分");
        ratingView.setRating(data.score);
        highPoint.setText(data.comment_advantage);
        needsImprovement.setText(data.comment_shortcoming);
        ImageLoader.load(ParentApplication.getContext(),
                data.student_phonto,
                childHead,
                new RequestOptions().placeholder(R.mipmap.ic_default_child_comment).error(R.mipmap.ic_default_child_comment));
        // Prefixes the child's name with the label 孩子：.
        lessonChild.setText("孩子：" + data.student_name);
        lessonName.setText(data.goods_name);
        commentStatus.setText(data.score_title);
    }
}
