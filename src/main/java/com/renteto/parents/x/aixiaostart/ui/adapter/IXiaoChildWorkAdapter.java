/*
 * Shows one row per child homework entry, inflating item_main_childwork for each. It fills the row
 * with the child's name and avatar, the lesson, and its start and end periods. BaseRecyclerAdapter
 * passes each data item to onBindItemViewHolder, which writes straight into the holder's bound
 * views.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.ChildWorkResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;
import com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter;

public class IXiaoChildWorkAdapter extends BaseRecyclerAdapter<ChildWorkResponse.ResultBean.HomeWork>{

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_childwork, parent, false);
        return new HotGoodsViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, ChildWorkResponse.ResultBean.HomeWork data) {
        HotGoodsViewHolder hotGoodsViewHolder= (HotGoodsViewHolder) holder;
        // The periods go in as format arguments to the start_time and end_time string resources,
        // so the resources supply the surrounding wording.
        hotGoodsViewHolder.tvStartTime.setText(ParentApplication.getContext().getString(R.string.start_time,data.start_period));
        hotGoodsViewHolder.tvEndTime.setText(ParentApplication.getContext().getString(R.string.end_time,data.end_period));
        hotGoodsViewHolder.tvCourseName.setText(data.lesson);
        hotGoodsViewHolder.tvChildName.setText(data.student_name);
        // If the avatar fails to load, the default comment image is shown in its place.
        RequestOptions options = new RequestOptions().error(R.mipmap.ic_default_teacher_comment);
        ImageLoader.load(ParentApplication.getContext(), data.student_avatar, hotGoodsViewHolder.ivChildPhoto, options);
    }

    /**
     * ButterKnife.bind in the constructor fills the five view fields before any bind call reads
     * them.
     */
    class HotGoodsViewHolder extends BaseRecyclerAdapter<ChildWorkResponse.ResultBean.HomeWork>.BaseViewHolder{

        @Bind(R.id.ivChildPhoto)
        ImageView ivChildPhoto;
        @Bind(R.id.tvCourseName)
        TextView tvCourseName;
        @Bind(R.id.tvStartTime)
        TextView tvStartTime;
        @Bind(R.id.tvEndTime)
        TextView tvEndTime;
        @Bind(R.id.tvChildName)
        TextView tvChildName;

        public HotGoodsViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
