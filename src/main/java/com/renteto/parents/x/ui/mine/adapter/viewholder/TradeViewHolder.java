/*
 * Renders a Trade as a list row: ButterKnife fills tradeName from the row view in the constructor,
 * and each bind writes the trade's name into it.
 */
package com.renteto.parents.x.ui.mine.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.common.adapter.BaseViewHolder;
import com.renteto.parents.x.R;
import com.renteto.parents.x.api.result.Trade;

public class TradeViewHolder extends BaseViewHolder<Trade> {
    @Bind(R.id.tradeName)
    TextView tradeName;

    public TradeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(Trade data, int position) {
        tradeName.setText(data.getName());
    }
}
