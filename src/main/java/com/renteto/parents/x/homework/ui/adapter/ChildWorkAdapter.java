/*
 * A RecyclerView adapter for a child's homework entries, with one of two row layouts picked by a
 * type string fixed in the constructor. Types "1", "2" and "4" show a plain item with a
 * type-specific date label, and only type "2" shows an edit button. Any other type shows a graded
 * item with score, rating and comment. Creation and binding test the type the same way, so each
 * holder cast matches the layout that was inflated.
 */
package com.renteto.parents.x.homework.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.common.utils.MoneyFormatter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.homework.ui.activity.HomeWorkEditActivity;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.widget.ratingview.RatingView;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;
import com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;
import com.renteto.parents.common.adapter.BaseViewHolder;

public class ChildWorkAdapter extends BaseRecyclerAdapter<ChildWorkResponse.ResultBean.HomeWork> {
    /**
     * Fixed for the adapter's life. It chooses the layout, the date label and whether editing is
     * offered.
     */
    private String type;
    /**
     * Used to start the edit screen, so it must be an Activity for the edit click to work.
     */
    private Context context;

    public ChildWorkAdapter(Context context, String type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {

        // Types "1", "2" and "4" use the plain work item, all others the commented item
        if ("1".equals(type) || "2".equals(type) || "4".equals(type)) {

            return new ChildWorkViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.widget_child_work_item, parent, false));

        } else {

            return new ChildWorkCommentViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.widget_child_commentwork_item, parent, false));

        }
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, final ChildWorkResponse.ResultBean.HomeWork data) {

        // Must match the test in onCreateItemViewHolder, or the cast below fails on the other
        // holder class.
        if ("1".equals(type) || "2".equals(type) || "4".equals(type)) {
            // Only type "2" offers editing. For "1" and "4" the button is hidden but still gets a
            // listener.
            boolean toSubmit = "2".equals(type);

            ChildWorkViewHolder childWorkViewHolder = (ChildWorkViewHolder) holder;

            ImageLoader.load(ParentApplication.getInstance(), data.student_avatar, childWorkViewHolder.childPhoto,
                    new RequestOptions().placeholder(R.mipmap.ic_default_child).error(R.mipmap.ic_default_child));

            // The visibility is set on every bind, so a recycled holder never keeps a stale button
            // state.
            ViewUtils.setVisible(childWorkViewHolder.tvEdit, toSubmit);
            childWorkViewHolder.workLesson.setText(data.lesson);
            childWorkViewHolder.childName.setText("上课孩子：" + data.student_name);

            // A new listener is set each bind. It captures this row's data, so a recycled view
            // opens the right homework.
            childWorkViewHolder.tvEdit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast throws ClassCastException when the adapter was built with a
                    // non-Activity context. The "2" passed here is the edit screen's own mode
                    // argument.
                    HomeWorkEditActivity.startFrom((Activity) context, "2", data);
                }
            });

            // Types "1", "2" and "4" each put a different label in front of data.period. Type "1"
            // also adds a line break.
            if ("1".equals(type)) {
                childWorkViewHolder.workdate.setText("起止时间：\n" + data.period);
            } else if ("2".equals(type)) {
                childWorkViewHolder.workdate.setText("提交时间：" + data.period);
            } else if ("4".equals(type)) {
                childWorkViewHolder.workdate.setText("截止时间：" + data.period);
            }

        } else {
            ChildWorkCommentViewHolder childWorkCommentViewHolder = (ChildWorkCommentViewHolder) holder;

            ImageLoader.load(ParentApplication.getInstance(), data.student_avatar, childWorkCommentViewHolder.childPhoto,
                    new RequestOptions().placeholder(R.mipmap.ic_default_child).error(R.mipmap.ic_default_child));

            childWorkCommentViewHolder.workLesson.setText(data.lesson);
            childWorkCommentViewHolder.childName.setText("上课孩子：" + data.student_name);
            childWorkCommentViewHolder.commentDate.setText("批改时间：" + data.period);
            // Example: if parseAmount returns 4.5, the text is "90.0分", because the float keeps
            // its decimal when printed.
            childWorkCommentViewHolder.score.setText(MoneyFormatter.parseAmount(data.score) * 20.0F + "分");
            // The rating view gets the raw parsed value, while the score text above shows it times
            // 20. For example, 3.0 gives three rating units and "60.0分".
            childWorkCommentViewHolder.ratingView.setRating(MoneyFormatter.parseAmount(data.score));
            childWorkCommentViewHolder.commentText.setText("评语：" + data.comment);
        }
    }

    class ChildWorkViewHolder extends BaseViewHolder {
        @Bind(R.id.childPhoto)
        CircleImageView childPhoto;
        @Bind(R.id.workLesson)
        TextView workLesson;
        @Bind(R.id.childName)
        TextView childName;
        @Bind(R.id.workdate)
        TextView workdate;
        @Bind(R.id.tvEdit)
        TextView tvEdit;

        public ChildWorkViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ChildWorkCommentViewHolder extends BaseViewHolder {
        @Bind(R.id.childPhoto)
        CircleImageView childPhoto;
        @Bind(R.id.workLesson)
        TextView workLesson;
        @Bind(R.id.childName)
        TextView childName;
        @Bind(R.id.commentDate)
        TextView commentDate;
        @Bind(R.id.ratingView)
        RatingView ratingView;
        @Bind(R.id.score)
        TextView score;
        @Bind(R.id.commentText)
        TextView commentText;

        public ChildWorkCommentViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
