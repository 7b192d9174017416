/*
 * Binds campus teachers to rows of the shared info-row layout, mapping photo, display name,
 * teaching years and introduction onto the image, title, subtitle and detail views. The adapter
 * keeps its own copy of the teacher list. updateTeachers replaces the list wholesale and redraws.
 * The click listener is held in a field that each row's click handler reads when tapped, so it may
 * be set before or after binding.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.TeachersResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Teachers of one campus: photo, name, teaching years and introduction. A tap reports the teacher.
 */
public class CampusTeacherAdapter extends RecyclerView.Adapter<CampusTeacherAdapter.TeacherViewHolder> {

    public interface CampusTeacherClickListener {
        void onTeacherClick(TeachersResponse.Result.Teacher teacher);
    }

    private final List<TeachersResponse.Result.Teacher> teachers = new ArrayList<>();
    private CampusTeacherClickListener listener;

    /**
     * The list is copied, so later changes to the caller's list are not seen; null gives an empty
     * adapter.
     */
    public CampusTeacherAdapter(List<TeachersResponse.Result.Teacher> teachers) {
        if (teachers != null) {
            this.teachers.addAll(teachers);
        }
    }

    /**
     * A null argument empties the list and still redraws.
     */
    public void updateTeachers(List<TeachersResponse.Result.Teacher> teachers) {
        this.teachers.clear();
        if (teachers != null) {
            this.teachers.addAll(teachers);
        }
        notifyDataSetChanged();
    }

    public void setOnTeacherClickListener(CampusTeacherClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return teachers.size();
    }

    @Override
    public TeacherViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same item_info_row layout as the campus and message lists, so the holder below
        // finds its views by that layout's row ids.
        return new TeacherViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_row, parent, false));
    }

    @Override
    public void onBindViewHolder(TeacherViewHolder holder, int position) {
        final TeachersResponse.Result.Teacher teacher = teachers.get(position);
        ImageLoader.load(holder.itemView.getContext(), teacher.photo, holder.photo);
        // The real name wins when present; an empty or null real name falls back to the nickname.
        holder.name.setText(TextUtils.isEmpty(teacher.realname) ? teacher.nickname : teacher.realname);
        // Wraps the years in a label, so a seniority of "3" shows as "教龄3年", and an empty or null
        // value shows nothing rather than a bare label.
        holder.seniority.setText(TextUtils.isEmpty(teacher.seniority) ? "" : "教龄" + teacher.seniority + "年");
        // Setting the intro on every bind clears text left by a recycled row.
        holder.intro.setText(teacher.intro);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps do nothing.
                if (listener != null) {
                    listener.onTeacherClick(teacher);
                }
            }
        });
    }

    static class TeacherViewHolder extends RecyclerView.ViewHolder {
        final ImageView photo;
        final TextView name;
        final TextView seniority;
        final TextView intro;

        TeacherViewHolder(View itemView) {
            super(itemView);
            // The photo goes to rowImage, the name to rowTitle, the years to rowSubtitle and the
            // introduction to rowDetail.
            photo = (ImageView) itemView.findViewById(R.id.rowImage);
            name = (TextView) itemView.findViewById(R.id.rowTitle);
            seniority = (TextView) itemView.findViewById(R.id.rowSubtitle);
            intro = (TextView) itemView.findViewById(R.id.rowDetail);
        }
    }
}
