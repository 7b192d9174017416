/*
 * Lists the lessons of a course plan in a RecyclerView, numbering each row and showing its
 * category, unit name, open time and a status button. The static statusLabels table turns the live
 * status code into the button text. A click on that button hands the row's Result to the
 * PlaybackListener set with setPlaybackListener. ButterKnife binds each holder's views when
 * onCreateItemViewHolder builds it, so onBindItemViewHolder only writes content.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.LookCoursePlanResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.widget.TipView;
import com.coding.qzy.baselibrary.widget.recycler.BaseRecyclerAdapter;

import java.util.HashMap;
import java.util.Map;

public class LookCoursePlanAdapter extends BaseRecyclerAdapter<LookCoursePlanResponse.Result> {
    /**
     * Maps status codes "1" to "4" to button captions. The map is shared by all instances, so
     * adding or removing an entry changes the captions in every list.
     */
    static public Map<String, String> statusLabels = new HashMap<String, String>();

    static {
        statusLabels.put("1", "进入教室");
        statusLabels.put("2", "未开始");
        statusLabels.put("3", "课程回放");
        statusLabels.put("4", "已退费");
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_look_courseplan_item, parent, false);
        return new LookCoursePlanAdapterViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, final LookCoursePlanResponse.Result data) {
        LookCoursePlanAdapterViewHolder viewHolder = (LookCoursePlanAdapterViewHolder) holder;

        viewHolder.tipLookcourseCount.setText(position + 1);
        // Each text view's visibility follows whether its value is non-empty. Its text is set in
        // either case, so a recycled row keeps no old value.
        ViewUtils.setVisible(viewHolder.tvCourseName, !TextUtils.isEmpty(data.getLive_category()));
        ViewUtils.setVisible(viewHolder.tvUnitName, !TextUtils.isEmpty(data.getUnit_name()));
        ViewUtils.setVisible(viewHolder.tv_time, !TextUtils.isEmpty(data.getOpen_time()));
        viewHolder.tvCourseName.setText(data.getLive_category());
        viewHolder.tvUnitName.setText(data.getUnit_name());
        viewHolder.tv_time.setText(data.getOpen_time());
        // An unknown status clears the button text, so a recycled row does not keep the label it
        // showed last.
        if (statusLabels.containsKey(data.getLive_status())) {
            viewHolder.tvCoursePlayback.setText(statusLabels.get(data.getLive_status()));
        } else {
            viewHolder.tvCoursePlayback.setText("");
        }
        // A new listener is set on every bind so a click reports the data of the row now shown,
        // not of the row the holder first displayed. data is final so the anonymous class can
        // capture it.
        viewHolder.tvCoursePlayback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playbackListener.onPlayback(data);
            }
        });
    }

    class LookCoursePlanAdapterViewHolder extends BaseRecyclerAdapter<LookCoursePlanResponse.Result>.BaseViewHolder {
        @Bind(R.id.tip_lookcourse_count)
        TipView tipLookcourseCount;
        @Bind(R.id.tv_course_name)
        TextView tvCourseName;
        @Bind(R.id.tv_unit_name)
        TextView tvUnitName;
        @Bind(R.id.tv_course_playback)
        TextView tvCoursePlayback;
        @Bind(R.id.tv_time)
        TextView tv_time;

        public LookCoursePlanAdapterViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * This field is read when the button is clicked, not at bind time, so setting it after rows
     * are bound still takes effect.
     */
    private PlaybackListener playbackListener;

    public void setPlaybackListener(PlaybackListener playbackListener) {
        this.playbackListener = playbackListener;
    }

    /**
     * Receives the Result of the row whose status button was clicked.
     */
    public interface PlaybackListener {
        void onPlayback(LookCoursePlanResponse.Result lookCoursePlan);
    }
}
