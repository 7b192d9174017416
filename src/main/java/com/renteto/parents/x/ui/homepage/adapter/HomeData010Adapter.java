/*
 * Binds hot recommended goods to recycler rows of the course template, under a header that the
 * base adapter manages. Each row maps the goods tag to a badge image and shows location, teacher,
 * a date range, a formatted price, the name and the teacher photo. Position and header handling
 * live in BaseRecyclerAdapter, which calls onCreateItemViewHolder and onBindItemViewHolder with
 * the item already resolved.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;
import com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter;

/**
 * Hot goods rows of the 010 home page under an optional header: badge, location, teacher,
 * dates, price, name and teacher photo.
 */
public class HomeData010Adapter extends BaseRecyclerAdapter<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> {

    /**
     * Delegates to the base adapter's addHeaderView.
     */
    public void setHeaderView(View headerView) {
        addHeaderView(headerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommended_courses_templete, parent, false);
        return new GoodsViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean data) {
        GoodsViewHolder viewHolder = (GoodsViewHolder) holder;
        // Zero means no badge; it stays zero for a null tag or any tag other than "1" to "4".
        int tip = 0;
        // Comparing the literal to the tag makes a null tag safe: "1" gives the grab badge, "2"
        // hot, "3" recommend and "4" new.
        if ("1".equals(data.tag)) {
            tip = R.mipmap.grab_tip;
        } else if ("2".equals(data.tag)) {
            tip = R.mipmap.hot_tip;
        } else if ("3".equals(data.tag)) {
            tip = R.mipmap.recommend_tip;
        } else if ("4".equals(data.tag)) {
            tip = R.mipmap.new_tip;
        }
        // The badge is hidden explicitly, so a recycled row cannot keep an old badge.
        if (tip != 0) {
            viewHolder.ivTipStatus.setVisibility(View.VISIBLE);
            viewHolder.ivTipStatus.setImageResource(tip);
        } else {
            viewHolder.ivTipStatus.setVisibility(View.GONE);
        }
        viewHolder.tvCourseLocation.setText(data.districtinfo);
        // An empty or null teacher name shows "待定", so the row reads "老师：待定".
        String teacherName = TextUtils.isEmpty(data.teacher_name) ? "待定" : data.teacher_name;
        viewHolder.tvLessonTeacher.setText("老师：" + teacherName);
        // A range is shown only when both ends are present, giving "时间：A至B" from an open date A
        // and an end date B; if either is missing, the text is cleared.
        if (!TextUtils.isEmpty(data.open_date) && !TextUtils.isEmpty(data.end_date)) {
            viewHolder.tvCourseDate.setText("时间：" + data.open_date + "至" + data.end_date);
        } else {
            viewHolder.tvCourseDate.setText("");
        }
        // The price is formatted through the mall_cost string resource with mall_cost as its
        // argument.
        viewHolder.tvCoursePrice.setText(ParentApplication.getInstance().getString(R.string.mall_cost, data.mall_cost));
        viewHolder.tvCourseName.setText(data.name);
        // The teacher photo fills the course image view, with the default teacher image shown if
        // loading fails.
        ImageLoader.load(ParentApplication.getInstance(), data.teacher_photo, viewHolder.ivRecommendedCourses, new RequestOptions().error(R.mipmap.ic_default_teacher_comment));
    }

    /**
     * An inner class rather than a static one, so it holds a reference to the adapter.
     */
    class GoodsViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        ImageView ivRecommendedCourses;
        TextView tvLessonTeacher;
        TextView tvCourseName;
        TextView tvCourseDate;
        TextView tvCoursePrice;
        TextView tvCourseLocation;
        ImageView ivTipStatus;

        GoodsViewHolder(View view) {
            super(view);
            ivRecommendedCourses = (ImageView) view.findViewById(R.id.ivRecommendedCourses);
            tvLessonTeacher = (TextView) view.findViewById(R.id.tvLessonTeacher);
            tvCourseName = (TextView) view.findViewById(R.id.tvCourseName);
            tvCourseDate = (TextView) view.findViewById(R.id.tvCourseDate);
            tvCoursePrice = (TextView) view.findViewById(R.id.tvCoursePrice);
            tvCourseLocation = (TextView) view.findViewById(R.id.tvCourseLocation);
            ivTipStatus = (ImageView) view.findViewById(R.id.ivTipStatus);
        }
    }
}
