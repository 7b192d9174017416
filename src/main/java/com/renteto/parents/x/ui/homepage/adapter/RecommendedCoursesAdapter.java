/*
 * Feeds a ListView with recommended goods from a list that can be replaced. setGoods copies the
 * given items into the adapter's own list and notifies the view. getView reuses rows through a
 * GoodsHolder kept as the row's tag, so every field of a recycled row is set again on each bind.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommended goods of the home page list: name, teacher, dates, place and price.
 */
public class RecommendedCoursesAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Owned copy of the goods; setGoods with null leaves it empty, so getCount returns 0.
     */
    private final List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> goods = new ArrayList<>();

    public RecommendedCoursesAdapter(Context context) {
        this.context = context;
    }

    public void setGoods(List<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> goods) {
        this.goods.clear();
        if (goods != null) {
            this.goods.addAll(goods);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return goods.size();
    }

    @Override
    public DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean getItem(int position) {
        return goods.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not follow items across setGoods calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GoodsHolder holder;
        // A row is inflated only when no recycled row is offered; its holder goes into the tag so
        // later binds skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_recommended_courses_templete, parent, false);
            holder = new GoodsHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GoodsHolder) convertView.getTag();
        }
        DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean item = getItem(position);
        // The status badge is hidden on every bind, including rows recycled from other positions.
        holder.tipStatus.setVisibility(View.GONE);
        holder.courseName.setText(item.name);
        // An empty or null teacher name shows the fixed placeholder after the label, so the text
        // is never blank.
        holder.lessonTeacher.setText("老师：" + (TextUtils.isEmpty(item.teacher_name) ? "待定" : item.teacher_name));
        // The date range needs both ends; if either is missing the text is cleared, so a recycled
        // row does not keep the previous item's dates.
        if (!TextUtils.isEmpty(item.open_date) && !TextUtils.isEmpty(item.end_date)) {
            holder.courseDate.setText("时间：" + item.open_date + "至" + item.end_date);
        } else {
            holder.courseDate.setText("");
        }
        holder.courseLocation.setText(item.districtinfo);
        // The cost is formatted into the mall_cost string resource.
        holder.coursePrice.setText(context.getString(R.string.mall_cost, item.mall_cost));
        // The default teacher image is shown when the photo cannot be loaded.
        ImageLoader.load(context, item.teacher_photo, holder.photo, new RequestOptions().error(R.mipmap.ic_default_teacher_comment));
        return convertView;
    }

    /**
     * Holds the row's views, found once for each inflated row.
     */
    static class GoodsHolder {
        final ImageView photo;
        final ImageView tipStatus;
        final TextView lessonTeacher;
        final TextView courseName;
        final TextView courseDate;
        final TextView coursePrice;
        final TextView courseLocation;

        GoodsHolder(View view) {
            photo = (ImageView) view.findViewById(R.id.ivRecommendedCourses);
            tipStatus = (ImageView) view.findViewById(R.id.ivTipStatus);
            lessonTeacher = (TextView) view.findViewById(R.id.tvLessonTeacher);
            courseName = (TextView) view.findViewById(R.id.tvCourseName);
            courseDate = (TextView) view.findViewById(R.id.tvCourseDate);
            coursePrice = (TextView) view.findViewById(R.id.tvCoursePrice);
            courseLocation = (TextView) view.findViewById(R.id.tvCourseLocation);
        }
    }
}
