/*
 * Binds each Trade from the list that BaseListAdapter holds to a TradeViewHolder built from the
 * row layout.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.api.result.Trade;
import com.renteto.parents.x.ui.mine.adapter.viewholder.TradeViewHolder;

import java.util.List;

/**
 * The trades a parent can give as occupation, one name per row.
 */
public class TradesAdapter extends BaseListAdapter<TradeViewHolder, Trade> {

    public TradesAdapter(List<Trade> trades) {
        super(trades);
    }

    @Override
    protected TradeViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        // Inflated with no parent, so the row is not attached here.
        return new TradeViewHolder(inflater.inflate(R.layout.item_trade_row, null));
    }

    @Override
    protected void bindViewHolder(TradeViewHolder holder, int position) {
        // The position goes to the holder along with the trade.
        holder.bindData(getItem(position), position);
    }
}
