package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.response.SearchRegionResponse;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;

/**
 * Row of the distance / campus list: the distance name, or the campus name for a campus entry,
 * or "全部" for the all row.
 */
public class DistanceViewHolder extends BaseViewHolder<SearchRegionResponse.Result.Distance> {
    public View container;
    public TextView titleView;

    public DistanceViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        titleView = (TextView) itemView.findViewById(R.id.title);
    }

    public void bind(SearchRegionResponse.Result.Distance distance, int position) {
        titleView.setText(TextUtils.isEmpty(distance.name) ? distance.campus_name : distance.name);
    }

    public void showAll() {
        titleView.setText("全部");
    }
}
