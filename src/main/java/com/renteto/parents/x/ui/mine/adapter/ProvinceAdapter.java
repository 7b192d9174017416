/*
 * Adapts a list of province City records for a picker list. It inflates item_province_row for each
 * view holder and lets ProvinceViewHolder fill the row from the item and its position, while
 * BaseListAdapter keeps and looks up the items.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.dao.City;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.viewholder.ProvinceViewHolder;

import java.util.List;

/**
 * The provinces to pick from, one name per row.
 */
public class ProvinceAdapter extends BaseListAdapter<ProvinceViewHolder, City> {

    public ProvinceAdapter(List<City> provinces) {
        super(provinces);
    }

    @Override
    protected ProvinceViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return new ProvinceViewHolder(inflater.inflate(R.layout.item_province_row, null));
    }

    @Override
    protected void bindViewHolder(ProvinceViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }
}
