/*
 * Binds one course row of a search result and forwards teacher taps. The owner sets a
 * CourseVHListener with setListener, then bind fills the photo, name, teacher, optional campus,
 * date range and price, and installs a click handler on the teacher line. The handler reads the
 * listener field only when tapped, so a listener set after bind still gets the tap, and a null
 * listener drops it.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.GoodsResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

/**
 * Course row of a search result: photo, name, teacher, campus, dates and price. A tap on the
 * teacher is reported to the listener.
 */
public class SearchCourseVH extends BaseViewHolder<GoodsResponse.Result.Goods> {
    private final ImageView photo;
    private final TextView name;
    private final TextView teacher;
    private final TextView campus;
    private final TextView date;
    private final TextView price;
    /** Opens the course's extra actions (audition, sign-up); shown where the list offers them. */
    public final TextView extras;
    private CourseVHListener listener;

    public SearchCourseVH(View itemView) {
        super(itemView);
        photo = (ImageView) itemView.findViewById(R.id.rowImage);
        name = (TextView) itemView.findViewById(R.id.rowTitle);
        teacher = (TextView) itemView.findViewById(R.id.rowSubtitle);
        campus = (TextView) itemView.findViewById(R.id.rowAction2);
        date = (TextView) itemView.findViewById(R.id.rowDetail);
        price = (TextView) itemView.findViewById(R.id.rowAction1);
        extras = (TextView) itemView.findViewById(R.id.rowExtras);
    }

    public void setListener(CourseVHListener listener) {
        this.listener = listener;
    }

    public void bind(final GoodsResponse.Result.Goods goods, boolean showCampus) {
        ImageLoader.load(ParentApplication.getContext(), goods.teacher_photo, photo, new RequestOptions().error(R.mipmap.category_default));
        name.setText(goods.name);
        // An empty teacher name shows "待定", so the line never consists of the prefix alone.
        teacher.setText("老师：" + (TextUtils.isEmpty(goods.teacher_name) ? "待定" : goods.teacher_name));
        // showCampus only toggles visibility; the campus text is set in either case.
        campus.setVisibility(showCampus ? View.VISIBLE : View.GONE);
        campus.setText(goods.campus_name);
        // A range needs both dates. If either is missing, the text is cleared so that a recycled
        // row does not keep the previous course's dates.
        if (!TextUtils.isEmpty(goods.open_date) && !TextUtils.isEmpty(goods.end_date)) {
            date.setText("时间：" + goods.open_date + "至" + goods.end_date);
        } else {
            date.setText("");
        }
        price.setText(ParentApplication.getInstance().getString(R.string.mall_cost, goods.mall_cost));
        // A new handler is installed on every bind with the current goods captured, so a recycled
        // row reports the course it now shows rather than an earlier one.
        teacher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTeacherClick(goods);
                }
            }
        });
    }

    public interface CourseVHListener {
        void onTeacherClick(GoodsResponse.Result.Goods goods);
    }
}
