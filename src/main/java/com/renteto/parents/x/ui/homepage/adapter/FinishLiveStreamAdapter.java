/*
 * Lists finished live courses in a RecyclerView, binding teacher photo and name, course name, a
 * fixed finished label and the period it ran. setData clears the list and reuses addData, so both
 * paths redraw through one notify. The whole row and its "see course" button share a single click
 * handler that hands the item to the listener. The listener is read at tap time, so it can be set
 * before or after the rows bind.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.FinishLiveStreamResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Finished live courses: teacher, course and the period it ran. A tap on the row or on "see
 * course" reports the item.
 */
public class FinishLiveStreamAdapter extends RecyclerView.Adapter<FinishLiveStreamAdapter.FinishedViewHolder> {

    public interface ItemClickListener {
        void onItemClick(FinishLiveStreamResponse.Result.Data data);
    }

    private final List<FinishLiveStreamResponse.Result.Data> items = new ArrayList<>();
    private ItemClickListener itemClickListener;

    /**
     * Clearing first means a null argument leaves the list empty.
     */
    public void setData(List<FinishLiveStreamResponse.Result.Data> data) {
        items.clear();
        addData(data);
    }

    public void addData(List<FinishLiveStreamResponse.Result.Data> data) {
        if (data != null) {
            items.addAll(data);
        }
        // Runs even when nothing was added, so the list always redraws.
        notifyDataSetChanged();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public FinishedViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Reuses the online live stream row layout, so the holder's view ids must match it.
        return new FinishedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_online_livestream_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FinishedViewHolder holder, int position) {
        final FinishLiveStreamResponse.Result.Data data = items.get(position);
        ImageLoader.load(holder.itemView.getContext(), data.getTeacher_photo(), holder.teacherPhoto);
        holder.teacherName.setText(data.getTeacher_name());
        holder.courseName.setText(data.getGoods_name());
        // The plan field always reads "已结课" here because every row is a finished course.
        holder.planTime.setText("已结课");
        // Prefixes the open period with "开课时间："; a null period shows as the text "null".
        holder.startTime.setText("开课时间：" + data.getOpen_data_section());
        // The classroom button is always hidden in this list.
        holder.gotoClassroom.setVisibility(View.GONE);
        // One handler object serves both the button and the row, so both report the same item.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes taps do nothing.
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(data);
                }
            }
        };
        holder.seeCourse.setOnClickListener(click);
        holder.itemView.setOnClickListener(click);
    }

    static class FinishedViewHolder extends RecyclerView.ViewHolder {
        /**
         * Each field is looked up once per holder from widget_online_livestream_item; the ids must
         * exist in that layout.
         */
        final ImageView teacherPhoto;
        final TextView teacherName;
        final TextView courseName;
        final TextView planTime;
        final TextView startTime;
        final TextView seeCourse;
        final TextView gotoClassroom;

        FinishedViewHolder(View itemView) {
            super(itemView);
            teacherPhoto = (ImageView) itemView.findViewById(R.id.img_teacher_photo);
            teacherName = (TextView) itemView.findViewById(R.id.tv_teacher_name);
            courseName = (TextView) itemView.findViewById(R.id.tv_course_name);
            planTime = (TextView) itemView.findViewById(R.id.tv_plan_time);
            startTime = (TextView) itemView.findViewById(R.id.tv_start_time);
            seeCourse = (TextView) itemView.findViewById(R.id.tv_see_course);
            gotoClassroom = (TextView) itemView.findViewById(R.id.tv_goto_classroom);
        }
    }
}
