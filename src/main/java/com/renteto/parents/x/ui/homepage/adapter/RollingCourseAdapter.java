/*
 * Shows rolling courses in a RecyclerView on the shared item_info_row layout. The base adapter
 * hands each course to the bind step, which fills the RollingViewHolder created for every inflated
 * row.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.RollingCourseListResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter;

/**
 * Rolling (join any time) courses: photo, name, campus and price.
 */
public class RollingCourseAdapter extends BaseRecyclerAdapter<RollingCourseListResponse.ResultBean.RollingCourse> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new RollingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_info_row, parent, false));
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, RollingCourseListResponse.ResultBean.RollingCourse data) {
        RollingViewHolder viewHolder = (RollingViewHolder) holder;
        // The photo is loaded with no placeholder or error image given.
        ImageLoader.load(holder.itemView.getContext(), data.photo, viewHolder.photo);
        viewHolder.name.setText(data.course_name);
        viewHolder.campus.setText(data.campus_name);
        // The price is formatted through the mall_cost string resource.
        viewHolder.price.setText(holder.itemView.getContext().getString(R.string.mall_cost, data.price));
    }

    /**
     * Maps the generic row slots: the image holds the photo, the title the course name, the
     * subtitle the campus and the first action slot the price.
     */
    class RollingViewHolder extends BaseRecyclerAdapter.BaseViewHolder {
        final ImageView photo;
        final TextView name;
        final TextView campus;
        final TextView price;

        RollingViewHolder(View view) {
            super(view);
            photo = (ImageView) view.findViewById(R.id.rowImage);
            name = (TextView) view.findViewById(R.id.rowTitle);
            campus = (TextView) view.findViewById(R.id.rowSubtitle);
            price = (TextView) view.findViewById(R.id.rowAction1);
        }
    }
}
