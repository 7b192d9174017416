/*
 * Holds a city-list row built around a single TextView (R.id.tradeName). setCityName and setHeader
 * both write to that same view, so whichever setter the adapter calls last decides whether the row
 * reads as a header or a city name.
 */
package com.renteto.parents.x.ui.homepage.adapter.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.renteto.parents.x.R;

/**
 * Row of the city list: a section header or a city name.
 */
public class CityViewHolder extends RecyclerView.ViewHolder {
    private final TextView cityName;
    private final TextView header;

    public CityViewHolder(View itemView) {
        super(itemView);
        cityName = (TextView) itemView.findViewById(R.id.tradeName);
        header = cityName;
    }

    public void setCityName(String name) {
        cityName.setText(name);
    }

    public void setHeader(String title) {
        header.setText(title);
    }
}
