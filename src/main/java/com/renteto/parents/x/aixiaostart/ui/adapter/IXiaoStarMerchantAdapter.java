/*
 * Lists merchants, one row each, showing the merchant's logo and name. setMerchants replaces the
 * list by reference and redraws. getCount reports zero for a null or empty list, and getView
 * reuses the holder tagged on a recycled row, which here has the type
 * IXiaoDiscoverActionAdapter.ViewHolder.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.response.LoginResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class IXiaoStarMerchantAdapter extends BaseAdapter {
    private List<LoginResponse.Result.Merchant> merchants;

    public IXiaoStarMerchantAdapter(List<LoginResponse.Result.Merchant> merchants) {
        this.merchants = merchants;
    }

    public void setMerchants(List<LoginResponse.Result.Merchant> merchants) {
        this.merchants = merchants;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so an adapter built with null shows no rows.
        return merchants != null && !merchants.isEmpty() ? merchants.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getMerchant(position);
    }

    public LoginResponse.Result.Merchant getMerchant(int position) {
        // There is no bounds or null check here, so callers must stay below getCount.
        return merchants.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final LoginResponse.Result.Merchant merchant = merchants.get(position);
        // Rows use IXiaoDiscoverActionAdapter's holder type; a recycled view must carry such a
        // holder as its tag, or the cast fails.
        IXiaoDiscoverActionAdapter.ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant, null);
            holder = new IXiaoDiscoverActionAdapter.ViewHolder(convertView);
        } else {
            holder = (IXiaoDiscoverActionAdapter.ViewHolder) convertView.getTag();
        }
        // The logo falls back to category_default on error; no placeholder is shown while it
        // loads.
        ImageLoader.load(ParentApplication.getContext(), merchant.logo, holder.icon, new RequestOptions().error(R.mipmap.category_default));
        holder.name.setText(merchant.merchant_name);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.name)
        TextView name;
    }
}
