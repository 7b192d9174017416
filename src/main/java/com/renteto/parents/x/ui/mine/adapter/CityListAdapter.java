/*
 * Adapts a list of City records for a list view. It inflates item_trade_row for each view holder
 * and lets CityViewHolder fill the row from the item and its position, while BaseListAdapter keeps
 * the items and looks them up.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.dao.City;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.viewholder.CityViewHolder;

import java.util.List;

/**
 * The cities (or districts) of a province, one name per row.
 */
public class CityListAdapter extends BaseListAdapter<CityViewHolder, City> {

    public CityListAdapter(List<City> cities) {
        super(cities);
    }

    @Override
    protected CityViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return new CityViewHolder(inflater.inflate(R.layout.item_trade_row, null));
    }

    @Override
    protected void bindViewHolder(CityViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }
}
