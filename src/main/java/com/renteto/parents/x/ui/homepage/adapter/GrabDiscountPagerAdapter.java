/*
 * Feeds a ViewPager with one discount card per discount item. Each page is inflated and filled in
 * instantiateItem, added to the container and returned as its own key. destroyItem removes that
 * view, and isViewFromObject matches it by identity. Tapping a card opens the course details
 * screen for that item's id.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renteto.parents.api.response.DiscountHotRecommendGoodsResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.MainActivity;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GrabDiscountPagerAdapter extends PagerAdapter {
    private List<DiscountHotRecommendGoodsResponse.ResultBean.DiscountGoodsBean> discounts;
    /**
     * The click handler casts this context to MainActivity, so the adapter must be built with that
     * activity.
     */
    private Context context;

    public GrabDiscountPagerAdapter(List<DiscountHotRecommendGoodsResponse.ResultBean.DiscountGoodsBean> discounts, Context context) {
        super();
        this.discounts = discounts;
        this.context = context;
    }

    @Override
    public int getCount() {
        // One page per discount; the list must be non-null.
        return discounts.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // Inflated without a parent, because the view is attached to the container explicitly
        // further down.
        View view = LayoutInflater.from(context).inflate(R.layout.item_homepage_grabdiscount, null);

        // If any lookup or binding step throws, the stack trace is printed and the view is still
        // returned, without having been added to the container.
        try {
            TextView disCountPrice = (TextView) view.findViewById(R.id.tvDiscountPrice);
            TextView courseName = (TextView) view.findViewById(R.id.tvLessonTitle);
            TextView teacherName = (TextView) view.findViewById(R.id.tvTeacherName);
            TextView lessonPrice = (TextView) view.findViewById(R.id.tvLessonPrice);
            ImageView courseBg = (ImageView) view.findViewById(R.id.ivLessonBg);
            RelativeLayout rlGradDiscount = (RelativeLayout) view.findViewById(R.id.rlGradDiscount);

            CircleImageView teacherPhoto = (CircleImageView) view.findViewById(R.id.ivTeacherPhoto);

            // The background image is a resource looked up by a name built from the page position.
            // Page 2, for example, asks for the name grab_discount2.
            Glide.with(ParentApplication.getInstance()).load(Integer.valueOf(ViewUtils.getResourceId(context, "grab_discount" + position))).into(courseBg);
            // The card carries the discount id as its tag, the same id the click handler uses.
            rlGradDiscount.setTag(discounts.get(position).id);
            ImageLoader.load(ParentApplication.getContext(), discounts.get(position).teacher_photo, teacherPhoto, new RequestOptions()
                    .error(R.mipmap.ic_default_teacher));
            Glide.with(ParentApplication.getContext()).load(Integer.valueOf(ViewUtils.getResourceId(context, "grab_discount" + position))).into(courseBg);
            courseName.setText(discounts.get(position).name);
            disCountPrice.setText(discounts.get(position).discountinfo);
            teacherName.setText(discounts.get(position).teacher_name);
            lessonPrice.setText(context.getString(R.string.mall_cost, discounts.get(position).mall_cost) );
            rlGradDiscount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured when the page is built, so the click reads the list
                    // entry at that index at tap time.
                    CourseDetailsActivity.startFrom((MainActivity) context, discounts.get(position).id);
                }
            });


            container.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;

    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so plain reference equality
        // identifies it.
        return view == object;
    }
}
