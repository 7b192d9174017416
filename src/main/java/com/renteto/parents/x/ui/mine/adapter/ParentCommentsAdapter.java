/*
 * Lists the parent's comments on courses in a RecyclerView. Each row shows the course name, the
 * teacher with the campus, the comment text followed by its three scores, an anonymous mark and an
 * edit action. Data enters through addData (also reached as append) or replaceData (also reached
 * as refresh), each ending in a full redraw. A tap on the edit action hands the row's comment to
 * an OnCommentClickListener.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renteto.parents.api.response.ParentCommentsResponse;
import com.renteto.parents.x.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The parent's own comments on courses: course, teacher and campus, the comment and the three
 * scores. A tap on "修改评价" reports the comment so that it can be written again.
 */
public class ParentCommentsAdapter extends RecyclerView.Adapter<ParentCommentsAdapter.CommentViewHolder> {

    public interface OnCommentClickListener {
        void onCommentClick(ParentCommentsResponse.Result.ParentComment parentComment);
    }

    /**
     * Owned list: the callers' lists are copied in, so later edits to them change nothing shown
     * until data is passed again.
     */
    private final List<ParentCommentsResponse.Result.ParentComment> comments = new ArrayList<>();
    private final OnCommentClickListener listener;

    public ParentCommentsAdapter(List<ParentCommentsResponse.Result.ParentComment> comments, OnCommentClickListener listener) {
        this.listener = listener;
        addData(comments);
    }

    public void replaceData(List<ParentCommentsResponse.Result.ParentComment> comments) {
        this.comments.clear();
        addData(comments);
    }

    public void refresh(List<ParentCommentsResponse.Result.ParentComment> comments) {
        replaceData(comments);
    }

    public void addData(List<ParentCommentsResponse.Result.ParentComment> comments) {
        if (comments != null) {
            this.comments.addAll(comments);
        }
        notifyDataSetChanged();
    }

    public void append(List<ParentCommentsResponse.Result.ParentComment> comments) {
        addData(comments);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_row, parent, false);
        // Rows are created here once and only rebound afterwards, so hiding the image at creation
        // keeps it hidden on every reuse.
        view.findViewById(R.id.rowImage).setVisibility(View.GONE);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        final ParentCommentsResponse.Result.ParentComment comment = comments.get(position);
        holder.goods.setText(comment.goods_name);
        // The parts are joined as text, so a null field shows as the word null in the row.
        holder.teacher.setText("老师：" + comment.teacher_name + "  " + comment.campus_name);
        // The scores go after a line break; for example, scores 5, 4 and 5 give the comment, then
        // a new line reading 教学效果 5  服务态度 4  教学环境 5.
        holder.content.setText(comment.curriculum_evaluation + "\n教学效果 " + comment.class_effect_score
                + "  服务态度 " + comment.service_attitude_score + "  教学环境 " + comment.teaching_environment_score);
        // Only "1" shows the anonymous label; anything else, null included, clears it, which
        // matters because holders are reused.
        holder.anonymous.setText("1".equals(comment.is_anonymous) ? "匿名" : "");
        holder.edit.setText("修改评价");
        // The listener is reset on each bind so that it captures this position's comment.
        holder.edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCommentClick(comment);
                }
            }
        });
    }

    static class CommentViewHolder extends RecyclerView.ViewHolder {
        final TextView goods;
        final TextView teacher;
        final TextView content;
        final TextView edit;
        final TextView anonymous;

        CommentViewHolder(View itemView) {
            super(itemView);
            goods = (TextView) itemView.findViewById(R.id.rowTitle);
            teacher = (TextView) itemView.findViewById(R.id.rowSubtitle);
            content = (TextView) itemView.findViewById(R.id.rowDetail);
            edit = (TextView) itemView.findViewById(R.id.rowAction1);
            anonymous = (TextView) itemView.findViewById(R.id.rowAction2);
        }
    }
}
