/*
 * Header view that inflates its own layout into itself and shows the comment count. Every
 * constructor chains to the three-argument one, which inflates and binds commentCounter, so
 * setCommentCounter can be called right after construction.
 */
package com.renteto.parents.x.ui.timetable.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.x.R;

public class LessonDetailCommentsHeader extends LinearLayout {
    @Bind(R.id.commentCounter) TextView commentCounter;

    public LessonDetailCommentsHeader(Context context) {
        this(context, null);
    }

    public LessonDetailCommentsHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LessonDetailCommentsHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.widget_lesson_detail_comments_header, this, true);
        ButterKnife.bind(this);
    }


    public void setCommentCounter(int count) {

        StringBuilder builder = new StringBuilder();
        // The count sits between fixed prefix and suffix text and is shown as given, zero
        // included.
        builder.append("共").append(count).append("条评价");
        commentCounter.setText(builder.toString());
    }
}
