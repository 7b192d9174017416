/*
 * Adapts the merchants from the login result for a selection list. It inflates
 * item_merchant_select_row for each view holder and lets MerchantViewHolder fill the row from the
 * merchant and its position. updateItems hands a new list to BaseListAdapter through setData.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.view.LayoutInflater;

import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.common.adapter.BaseListAdapter;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.mine.adapter.viewholder.MerchantViewHolder;

import java.util.List;

/**
 * The merchants (schools) the parent belongs to, with the default one marked.
 */
public class MerchantListAdapter extends BaseListAdapter<MerchantViewHolder, LoginResponse.Result.Merchant> {

    public MerchantListAdapter(List<LoginResponse.Result.Merchant> merchants) {
        super(merchants);
    }

    public void updateItems(List<LoginResponse.Result.Merchant> merchants) {
        setData(merchants);
    }

    @Override
    protected MerchantViewHolder createViewHolder(LayoutInflater inflater, int viewType) {
        return new MerchantViewHolder(inflater.inflate(R.layout.item_merchant_select_row, null));
    }

    @Override
    protected void bindViewHolder(MerchantViewHolder holder, int position) {
        holder.bindData(getItem(position), position);
    }
}
