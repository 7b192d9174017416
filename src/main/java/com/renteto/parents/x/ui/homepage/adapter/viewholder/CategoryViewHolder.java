/*
 * Binds one region row of a list: bind writes the region's district_name into the title, and
 * showAll writes the fixed "全部" text instead, so the adapter calls one or the other for each row.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;

/**
 * Row of the region list: the district name, or "全部" for the all row.
 */
public class CategoryViewHolder extends BaseViewHolder<SearchRegionResponse.Result.Region> {
    public View container;
    public TextView titleView;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        titleView = (TextView) itemView.findViewById(R.id.title);
    }

    public void bind(SearchRegionResponse.Result.Region region, int position) {
        titleView.setText(region.district_name);
    }

    /**
     * Needs no Region object, so it can serve the row that stands for every district.
     */
    public void showAll() {
        titleView.setText("全部");
    }
}
