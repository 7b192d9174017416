/*
 * Shows a list of goods comments. The base adapter's create and bind calls go to protected hooks
 * that inflate a comment row and bind the item at each position, so a subclass can replace either
 * step.
 */
package com.renteto.parents.x.ui.timetable.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.GoodsCommentsResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.timetable.adapter.viewholder.CommentViewHolder;

import java.util.List;

public class CommentAdapter extends BaseListAdapter {
    @Override
    protected BaseViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return createCommentViewHolder(inflater, viewType);
    }

    @Override
    protected void bindViewHolder(BaseViewHolder holder, int position) {
        bindComment((CommentViewHolder)holder, position);
    }

    public CommentAdapter(List list) {
        super(list);
    }

    protected CommentViewHolder createCommentViewHolder(LayoutInflater inflater, int viewType) {
        // With a null parent, the root's layout_* attributes are dropped and the row takes the
        // list's default layout params.
        return new CommentViewHolder(inflater.inflate(R.layout.widget_comment_detail, null));
    }

    protected void bindComment(CommentViewHolder holder, int position) {
        // Every list item must be a GoodsComment, or this cast throws ClassCastException.
        holder.bind((GoodsCommentsResponse.Result.GoodsComment) getItem(position), position);
    }
}
