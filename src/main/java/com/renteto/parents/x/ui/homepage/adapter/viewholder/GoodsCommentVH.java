/*
 * Fills one comment row. All six views are looked up once in the constructor, so bind only sets
 * content and can run again on a recycled row. bind loads the commenter's avatar through
 * ImageLoader with the application context, then writes the phone, modified date, score, course
 * name and both evaluations into their text views.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

/**
 * One parent's comment on a course: avatar, name, date, score, course and the two comment texts.
 */
public class GoodsCommentVH extends BaseViewHolder<GoodsCommentsResponse.Result.GoodsComment> {
    private final ImageView avatar;
    private final TextView name;
    private final TextView date;
    private final TextView score;
    private final TextView goodsName;
    private final TextView courseComment;

    public GoodsCommentVH(View itemView) {
        super(itemView);
        avatar = (ImageView) itemView.findViewById(R.id.rowImage);
        name = (TextView) itemView.findViewById(R.id.rowTitle);
        date = (TextView) itemView.findViewById(R.id.rowAction1);
        score = (TextView) itemView.findViewById(R.id.rowAction2);
        goodsName = (TextView) itemView.findViewById(R.id.rowSubtitle);
        courseComment = (TextView) itemView.findViewById(R.id.rowDetail);
    }

    public void bind(GoodsCommentsResponse.Result.GoodsComment comment, int position) {
        // If the avatar fails to load, the default teacher-comment image is shown instead.
        ImageLoader.load(ParentApplication.getContext(), comment.avatar, avatar, new RequestOptions().error(R.mipmap.ic_default_teacher_comment));
        name.setText(comment.phone);
        date.setText(comment.modified);
        score.setText(comment.comment_score);
        goodsName.setText(comment.goods_name);
        // The curriculum and service evaluations share one text view, with the curriculum text on
        // the first line and the service text on the second.
        courseComment.setText(comment.curriculum_evaluation + "\n" + comment.service_evaluation);
    }
}
