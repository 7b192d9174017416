/*
 * A RecyclerView adapter that shows homework image URLs in a grid. When a URL contains the video
 * snapshot marker, the row also gets a play icon and a duration. That duration comes from the
 * media entry whose url appears inside the item URL. setMediaList must supply those entries before
 * binding, and formatDuration turns their seconds into minute'second" text.
 */
package com.renteto.parents.x.homework.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.ChildWorkDetailsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;
import com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;
import com.renteto.parents.common.adapter.BaseViewHolder;

public class HomeWorkDetailAdapter extends BaseRecyclerAdapter<String> {

    /**
     * Starts empty, so video rows bound before setMediaList show an empty duration.
     */
    private List<ChildWorkDetailsResponse.ResultBean.WorkDetail.MediaBean> mediaList = new ArrayList<>();

    private String duration;

    /**
     * Zero or a negative value gives an empty string instead of "0'0\"".
     */
    public void setDuration(long duration) {
        if (duration > 0) {
            this.duration = formatDuration(duration);
        } else {
            this.duration = "";
        }
    }

    /**
     * Replaces the list reference. A null list makes the loop in onBindItemViewHolder throw for
     * video items.
     */
    public void setMediaList(List<ChildWorkDetailsResponse.ResultBean.WorkDetail.MediaBean> mediaList) {
        this.mediaList = mediaList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new HomeWorkViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_workdetails_item, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, String data) {

        HomeWorkViewHolder workViewHolder = (HomeWorkViewHolder) holder;

        // Video snapshot URLs get a play icon and the duration of the matching media entry
        if (data.contains("x-oss-process=video/snapshot")) {
            // Cleared first because the holder may be recycled from another video row. It stays
            // empty when no entry matches.
            workViewHolder.tv_duration.setText("");
            for (ChildWorkDetailsResponse.ResultBean.WorkDetail.MediaBean mediaBean : mediaList) {

                // The match is by substring, and every matching entry is applied, so the last
                // match in the list wins. A duration that is not a number makes Long.parseLong
                // throw.
                if (data.contains(mediaBean.url) && !TextUtils.isEmpty(mediaBean.duration)) {
                    workViewHolder.tv_duration.setText(formatDuration(Long.parseLong(mediaBean.duration)));
                }
            }
            workViewHolder.ivPlay.setVisibility(View.VISIBLE);
            workViewHolder.tv_duration.setVisibility(View.VISIBLE);
        } else {
            workViewHolder.ivPlay.setVisibility(View.GONE);
            workViewHolder.tv_duration.setVisibility(View.GONE);
        }

        ImageLoader.load(ParentApplication.getInstance(), data, workViewHolder.ivWorkPhoto,
                new RequestOptions().placeholder(R.mipmap.homework_default).error(R.mipmap.homework_default));
    }

    /**
     * Minutes are whole minutes with no hour rollover, and seconds are not zero-padded. For
     * example, 125 gives minute 2 and second 5, so "2'5\"".
     */
    public String formatDuration(long duration) {
        int second = (int) (duration % 60);
        int minute = (int) (duration / 60);
        int hour = (int) (duration / 3600);
        return minute + "'" + second + "\"";
    }

    class HomeWorkViewHolder extends BaseViewHolder {
        @Bind(R.id.ivWorkPhoto)
        ImageView ivWorkPhoto;
        @Bind(R.id.ivPlay)
        ImageView ivPlay;
        @Bind(R.id.tv_duration)
        TextView tv_duration;

        public HomeWorkViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
