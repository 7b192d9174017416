/*
 * Builds a city picker list that mixes two header rows with city rows. It places the first city
 * under a first header and the remaining cities under a second header. getItemCount,
 * getItemViewType and getCity must agree on that layout. With three cities the rows are: 0 header,
 * 1 cities[0], 2 header, 3 cities[1], 4 cities[2]. With a single city only rows 0 and 1 exist.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renteto.parents.api.dao.CampusCity;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.homepage.adapter.viewholder.CityViewHolder;
import com.renteto.parents.x.wrapper.utils.PriceFormatter;

import java.util.List;

public class CityListAdapter extends RecyclerView.Adapter {
    private List<CampusCity> cities;

    /**
     * Receives the adapter position of the tapped row, not an index into the city list; callers
     * can map it back with getCity, which returns null for header rows.
     */
    public interface CityClickListener {
        void onCityClick(int position);
    }

    private CityClickListener listener;

    public CityListAdapter(List<CampusCity> cities, CityClickListener listener) {
        this.cities = cities;
        this.listener = listener;
    }

    /**
     * View type 1 (the headers) inflates the anchor layout; type 2 and any other value inflate the
     * city row layout.
     */
    public CityViewHolder createCityViewHolder(ViewGroup parent, int viewType) {
        CityViewHolder holder;
        switch (viewType) {
            case 1:
                holder = new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_change_city_anchor, null));
                break;
            case 2:
            default:
                holder = new CityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_change_city, null));
                break;
        }
        return holder;
    }

    /**
     * Maps an adapter position to a list index. Headers at 0 and 2 give null, position 1 gives
     * cities[0], and any later position p gives cities[p - 2], so position 3 reads cities[1].
     */
    public CampusCity getCity(int position) {
        if (position == 0 || position == 2) {
            return null;
        } else if (position == 1) {
            return cities.get(0);
        } else {
            return cities.get(position - 2);
        }
    }

    public void bindCityViewHolder(CityViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case 1:
                // Both headers share view type 1, so the position decides the text: 0 gets the
                // current-city string and 2 gets the campus-cities string.
                holder.setHeader(position == 0 ? PriceFormatter.format(holder.itemView.getContext(), R.string.text_current_city) : PriceFormatter.format(holder.itemView.getContext(), R.string.text_campus_cities_map));
                break;
            case 2:
                holder.setCityName(getCity(position).getName());
                break;
        }
        // The listener is read only when the row is tapped, so a null listener just makes taps do
        // nothing. The position is captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCityClick(position);
                }
            }
        });
    }

    private boolean hasSingleCity() {
        return cities.size() == 1;
    }

    /**
     * Positions 0 and 2 are headers, so they are type 1. Every other position is a city row of
     * type 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0 || position == 2) {
            return 1;
        } else {
            return 2;
        }
    }

    @Override
    public int getItemCount() {
        // A single city needs only the first header and its row, so the count stays at 2 and the
        // second header is never reached. Otherwise the count is the city count plus the two
        // headers.
        if (hasSingleCity()) {
            return 2;
        } else {
            return cities.size() + 2;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCityViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCityViewHolder((CityViewHolder) holder, position);
    }
}
