/*
 * Footer view that inflates its own layout into itself and shows a line with the total comment
 * count. Every constructor chains to the three-argument one, which inflates and binds
 * commentCounterDetail, so setCommentCounterDetail works as soon as construction finishes.
 */
package com.renteto.parents.x.ui.timetable.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class LessonDetailCommentsFooter extends RelativeLayout {
    @Bind(R.id.commentCounterDetail) TextView commentCounterDetail;

    public LessonDetailCommentsFooter(Context context) {
        this(context, null);
    }

    public LessonDetailCommentsFooter(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LessonDetailCommentsFooter(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_lesson_detail_comments_footer, this, true);
        ButterKnife.bind(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setCommentCounterDetail(int count) {
        StringBuilder builder = new StringBuilder();
        // The count sits between fixed prefix and suffix text, with no range check, so zero or
        // negative values appear as given.
        builder.append("查看全部").append(count).append("条评价");
        commentCounterDetail.setText(builder.toString());
    }
}
