/*
 * Feeds a ViewPager with one card per upcoming student lesson, or a single placeholder page when
 * there are no lessons. getCount and instantiateItem make the same null-or-empty check, so the
 * placeholder page shows the empty view and hides the lesson card. Each lesson card is tagged with
 * its goods id and opens the course details screen when tapped. Pages are their own keys, so
 * destroyItem removes the view and isViewFromObject compares by identity.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renteto.parents.api.response.StudentLessonResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.MainActivity;
import com.renteto.parents.x.ui.timetable.activity.CourseDetailsActivity;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class StudentLessonPagerAdapter extends PagerAdapter {
    private List<StudentLessonResponse.ResultBean> lessons;
    /**
     * The click handler casts this context to MainActivity, so the adapter must be built with that
     * activity.
     */
    private Context context;

    public StudentLessonPagerAdapter(List<StudentLessonResponse.ResultBean> lessons, Context context) {
        super();
        this.lessons = lessons;
        this.context = context;
    }

    @Override
    public int getCount() {

        // A null or empty list still yields one page, so the pager always has a page to show for
        // the empty state. Example: 0 lessons gives 1 page, and 3 lessons give 3.
        return lessons != null && !lessons.isEmpty() ? lessons.size() : 1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_homepage_student_lesson, null);
        // If anything in the lookup or binding throws, the error is printed and the view is
        // returned without having been added to the container.
        try {
            TextView lessonTime = (TextView) view.findViewById(R.id.tvLessonTime);
            TextView lessonDate = (TextView) view.findViewById(R.id.tvLessonDate);
            TextView lessonTitle = (TextView) view.findViewById(R.id.tvLessonTitle);
            TextView lessonChild = (TextView) view.findViewById(R.id.tvChildName);
            LinearLayout emptyView = (LinearLayout) view.findViewById(R.id.emptyView); //设置空视图

            CircleImageView teacherPhoto = (CircleImageView) view.findViewById(R.id.ivTeacherPhoto);
            LinearLayout grabDiscounts = (LinearLayout) view.findViewById(R.id.rlGradDiscount);
            // This repeats the check from getCount. In the empty case the only page is position 0,
            // and no list access happens.
            if (lessons == null || lessons.isEmpty()) {
                emptyView.setVisibility(View.VISIBLE);
                grabDiscounts.setVisibility(View.GONE);
            } else {
                emptyView.setVisibility(View.GONE);
                grabDiscounts.setVisibility(View.VISIBLE);

                // The goods id is stored as the card's tag and used again by the click handler.
                grabDiscounts.setTag(lessons.get(position).goods_id);
                // The child's name is shown after a fixed label prefix.
                lessonChild.setText("上课孩子：" + lessons.get(position).name);
                lessonTime.setText(lessons.get(position).hour);
                lessonDate.setText(lessons.get(position).date);
                ImageLoader.load(ParentApplication.getContext(), lessons.get(position).avatar, teacherPhoto, new RequestOptions()
                        .error(R.mipmap.ic_default_teacher));
                lessonTitle.setText(lessons.get(position).goods_name);

                grabDiscounts.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is captured when the page is built, and the list entry is
                        // read again at tap time.
                        CourseDetailsActivity.startFrom((MainActivity) context, lessons.get(position).goods_id);

                    }
                });
            }
            container.addView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view as the page key, so reference equality is enough to
        // identify it.
        return view == object;
    }
}
