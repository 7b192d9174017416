/*
 * Fills a RecyclerView of recommended course goods from HotGoodsBean items supplied through
 * BaseRecyclerAdapter. onCreateItemViewHolder inflates the course template, and the holder binds
 * its seven views with ButterKnife. onBindItemViewHolder then sets the tag badge, location,
 * teacher, date range, price, course name and teacher photo for the item at each position. Holders
 * are recycled, so every branch sets each view it touches, including hiding or clearing it, and no
 * value survives from an earlier row.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;
import com.coding.qzy.baselibrary.widget.recycler.BaseRecyclerAdapter;

public class HotGoodsAdapter extends BaseRecyclerAdapter<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean> {
    /**
     * With attachToRoot false the parent still supplies layout params, but RecyclerView adds the
     * row itself.
     */
    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommended_courses_templete, parent, false);
        return new HotGoodsViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean data) {
        HotGoodsViewHolder viewHolder = (HotGoodsViewHolder) holder;

        // The tag code picks a badge: "1" to "4" each show their own mipmap, and any other value
        // hides the badge. Calling equals on the literal lets a null tag fall through to the else
        // branch instead of throwing.
        if ("1".equals(data.tag)) {//抢
            viewHolder.ivTipStatus.setVisibility(View.VISIBLE);
            viewHolder.ivTipStatus.setImageResource(R.mipmap.grab_tip);
        } else if ("2".equals(data.tag)) {//热
            viewHolder.ivTipStatus.setVisibility(View.VISIBLE);
            viewHolder.ivTipStatus.setImageResource(R.mipmap.hot_tip);
        } else if ("3".equals(data.tag)) {//荐
            viewHolder.ivTipStatus.setVisibility(View.VISIBLE);
            viewHolder.ivTipStatus.setImageResource(R.mipmap.recommend_tip);
        } else if ("4".equals(data.tag)) {//新
            viewHolder.ivTipStatus.setVisibility(View.VISIBLE);
            viewHolder.ivTipStatus.setImageResource(R.mipmap.new_tip);
        } else {
            viewHolder.ivTipStatus.setVisibility(View.GONE);
        }
        //教室所在的校区
        viewHolder.tvCourseLocation.setText(data.districtinfo);
        String open_date = data.open_date;
        String end_date = data.end_date;
        String teacher_name = data.teacher_name;
        // An empty or null teacher name is replaced by the placeholder text, so the label always
        // carries a value after its prefix.
        if(TextUtils.isEmpty(teacher_name)){
            teacher_name = "待定";
        }
        viewHolder.tvLessonTeacher.setText("老师：" + teacher_name);
        // The range line needs both dates. If either is missing the text is cleared rather than
        // showing half a range; for example, an open date with a null end date gives an empty
        // line.
        if (!TextUtils.isEmpty(open_date) && !TextUtils.isEmpty(end_date)) {
            viewHolder.tvCourseDate.setText("时间：" + data.open_date + "至" + data.end_date);
        }else{
            viewHolder.tvCourseDate.setText("");
        }
        String mall_cost = data.mall_cost;
        // The price text comes from the mall_cost string resource with mall_cost substituted as
        // its format argument. The application instance supplies the resources because the adapter
        // keeps no Context of its own.
        String str = ParentApplication.getInstance().getString(R.string.mall_cost, mall_cost);
        viewHolder.tvCoursePrice.setText(str);

        viewHolder.tvCourseName.setText(data.name);

        // The RequestOptions passed along name the default teacher drawable as the error image for
        // the course picture.
        ImageLoader.load(ParentApplication.getInstance(), data.teacher_photo, viewHolder.ivRecommendedCourses, new RequestOptions().error(R.mipmap.ic_default_teacher_comment));
    }

    class HotGoodsViewHolder extends BaseRecyclerAdapter<DiscountHotRecommendGoodsResponse.ResultBean.HotGoodsBean>.BaseViewHolder {
        @Bind(R.id.ivRecommendedCourses)
        ImageView ivRecommendedCourses;
        @Bind(R.id.tvLessonTeacher)
        TextView tvLessonTeacher;
        @Bind(R.id.tvCourseName)
        TextView tvCourseName;
        @Bind(R.id.tvCourseDate)
        TextView tvCourseDate;
        @Bind(R.id.tvCoursePrice)
        TextView tvCoursePrice;
        @Bind(R.id.tvCourseLocation)
        TextView tvCourseLocation;
        @Bind(R.id.ivTipStatus)
        ImageView ivTipStatus;

        /**
         * Fields are bound once per holder here, so binding for each position only sets their
         * content.
         */
        public HotGoodsViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }
}
