/*
 * Shows live online courses as RecyclerView rows with the teacher's photo and name, the course
 * name, the weekly slot, the start date and two buttons. The classroom button's look depends on
 * live_status, and the holder keeps the button's layout background and text so rows with other
 * statuses can be put back to them after recycling. Taps on the two buttons go to the listeners
 * set through setSeeCourseListener and setClassroomListener, each receiving the row's data item.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.OnLineLiveStreamResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

public class OnLineLiveStreamAdapter extends BaseRecyclerAdapter<OnLineLiveStreamResponse.Result.Data> {

    /**
     * Both listeners are called directly from the button clicks, so each must be set before its
     * button can be tapped.
     */
    private SeeCourseListener seeCourseListener;
    private ClassroomListener classroomListener;


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_online_livestream_item, parent, false);
        return new OnLineLiveStreamViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, final OnLineLiveStreamResponse.Result.Data data) {
        OnLineLiveStreamViewHolder liveStreamViewHolder = (OnLineLiveStreamViewHolder) holder;

        // The default child image shows while the photo loads and when loading fails.
        ImageLoader.load(ParentApplication.getContext(), data.getTeacher_photo(), liveStreamViewHolder.imgTeacherPhoto, new com.bumptech.glide.request.RequestOptions().
                placeholder(R.mipmap.ic_default_child)
                .error(R.mipmap.ic_default_child));
        liveStreamViewHolder.tvTeacherName.setText(data.getTeacher_name());

        liveStreamViewHolder.tvCourseName.setText(data.getGoods_name());
        // Joins week and time with a space, so "周一" and "19:00" read "周一 19:00".
        liveStreamViewHolder.tvPlanTime.setText(data.getWeek() + " " + data.getTime());
        liveStreamViewHolder.tvStartTime.setText("开课时间：" + data.getOpen_data_section());

        // Status "2" shows the not-started button and "1" shows the enter-classroom button. Any
        // other status restores the background and text the layout gave the button.
        if (data != null && !TextUtils.isEmpty(data.getLive_status()) && "2".equals(data.getLive_status())) {
            liveStreamViewHolder.tvGotoClassroom.setBackgroundResource(R.drawable.online_livestream_btn_notstart);
            liveStreamViewHolder.tvGotoClassroom.setText("课程未开始");
        } else if (data != null && !TextUtils.isEmpty(data.getLive_status()) && "1".equals(data.getLive_status())) {
            liveStreamViewHolder.tvGotoClassroom.setBackgroundResource(R.drawable.online_livestream_btn_gotocr);
            liveStreamViewHolder.tvGotoClassroom.setText("进入教室");
        } else {
            // Without this reset a recycled row would keep the look of the status it showed
            // before.
            liveStreamViewHolder.tvGotoClassroom.setBackgroundDrawable(liveStreamViewHolder.defaultClassroomBackground);
            liveStreamViewHolder.tvGotoClassroom.setText(liveStreamViewHolder.defaultClassroomText);
        }

        // Listeners are reassigned on every bind so a tap always passes the item now in this row,
        // not one from an earlier binding.
        liveStreamViewHolder.tvSeeCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                seeCourseListener.onSeeCourseClick(data);
            }
        });

        liveStreamViewHolder.tvGotoClassroom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                classroomListener.onClassroomClick(data);
            }
        });
    }

    class OnLineLiveStreamViewHolder extends BaseRecyclerAdapter.BaseViewHolder {

        @Bind(R.id.img_teacher_photo)
        CircleImageView imgTeacherPhoto;
        @Bind(R.id.tv_teacher_name)
        TextView tvTeacherName;
        @Bind(R.id.tv_course_name)
        TextView tvCourseName;
        @Bind(R.id.tv_plan_time)
        TextView tvPlanTime;
        @Bind(R.id.tv_start_time)
        TextView tvStartTime;
        @Bind(R.id.tv_see_course)
        TextView tvSeeCourse;
        @Bind(R.id.tv_goto_classroom)
        TextView tvGotoClassroom;
        /**
         * Captured in the constructor before any bind changes the button, so they hold the
         * layout's own background and text.
         */
        Drawable defaultClassroomBackground;
        CharSequence defaultClassroomText;

        public OnLineLiveStreamViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            defaultClassroomBackground = tvGotoClassroom.getBackground();
            defaultClassroomText = tvGotoClassroom.getText();
        }
    }

    public void setSeeCourseListener(SeeCourseListener seeCourseListener) {
        this.seeCourseListener = seeCourseListener;
    }

    /**
     * Called with the row's data when its see-course button is tapped.
     */
    public interface SeeCourseListener {
        void onSeeCourseClick(OnLineLiveStreamResponse.Result.Data data);
    }

    public void setClassroomListener(ClassroomListener classroomListener) {
        this.classroomListener = classroomListener;
    }

    /**
     * Called with the row's data when its classroom button is tapped, whatever its live_status.
     */
    public interface ClassroomListener {
        void onClassroomClick(OnLineLiveStreamResponse.Result.Data data);
    }


}
