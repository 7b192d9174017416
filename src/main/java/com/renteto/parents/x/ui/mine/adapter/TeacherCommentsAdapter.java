/*
 * Shows teacher comments in a RecyclerView from a list the adapter owns. The constructor and
 * refresh both feed it through append, which adds what it gets and redraws every row.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.renteto.parents.api.response.TeacherCommentsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.viewholder.TeacherCommentViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The teachers' comments on the parent's children, newest as the server orders them.
 */
public class TeacherCommentsAdapter extends RecyclerView.Adapter<TeacherCommentViewHolder> {
    /**
     * Filled only through append, so the caller's list is copied in and not kept.
     */
    private final List<TeacherCommentsResponse.Result.TeacherComment> comments = new ArrayList<>();

    public TeacherCommentsAdapter(List<TeacherCommentsResponse.Result.TeacherComment> comments) {
        append(comments);
    }

    public void refresh(List<TeacherCommentsResponse.Result.TeacherComment> comments) {
        // Cleared first, so refresh(null) leaves the list empty and the screen blank.
        this.comments.clear();
        append(comments);
    }

    public void append(List<TeacherCommentsResponse.Result.TeacherComment> comments) {
        // A null list adds nothing but still triggers the redraw below.
        if (comments != null) {
            this.comments.addAll(comments);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }

    @Override
    public TeacherCommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TeacherCommentViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_teacher_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(TeacherCommentViewHolder holder, int position) {
        // The position goes to the holder along with the comment.
        holder.bindData(comments.get(position), position);
    }
}
