/*
 * Renders a City as a list row: the constructor finds the row's text view once, and each bind
 * writes the city's name into it.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import com.renteto.parents.api.dao.City;
import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;

public class CityViewHolder extends BaseViewHolder<City> {
    TextView nameView;

    public CityViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.tradeName);
    }

    @Override
    public void bindData(City data, int position) {
        nameView.setText(data.getName());
    }
}
