package com.renteto.parents.x.ui.timetable.adapter.viewholder;

import android.view.View;

import com.renteto.parents.x.ui.homepage.adapter.viewholder.GoodsCommentVH;

/**
 * A parent's comment on the course of the details screen, shown like the comments of the campus
 * pages: avatar, name, date, score, course and the comment texts.
 */
public class CommentViewHolder extends GoodsCommentVH {

    public CommentViewHolder(View itemView) {
        super(itemView);
    }
}
