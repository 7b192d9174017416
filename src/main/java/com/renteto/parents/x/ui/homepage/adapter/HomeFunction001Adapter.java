/*
 * Fills a recycler grid of home functions through BaseRecyclerAdapter, which handles positions and
 * hands each bound item in. Every cell inflates widget_home_function, loads the function's
 * img_path into the icon and shows its name. Unlike HomeFunctionAdapter, this adapter draws no
 * badge dots.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;
import com.coding.qzy.baselibrary.widget.adapter.BaseRecyclerAdapter;

/**
 * Recycler grid of home page functions: icon and name per cell.
 */
public class HomeFunction001Adapter extends BaseRecyclerAdapter<FunctionSetResponse.ResultBean.PageFunction> {

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Uses the same cell layout as HomeFunctionAdapter, so the icon and name ids are shared.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_home_function, parent, false);
        return new FunctionHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, FunctionSetResponse.ResultBean.PageFunction data) {
        FunctionHolder functionHolder = (FunctionHolder) holder;
        // The category default image serves both while loading and on failure, so a cell never
        // shows an empty icon.
        ImageLoader.load(ParentApplication.getContext(), data.img_path, functionHolder.icon, new RequestOptions().placeholder(R.mipmap.category_default).error(R.mipmap.category_default));
        functionHolder.name.setText(data.name);
    }

    /**
     * Looks up icon and name once per holder rather than on each bind.
     */
    class FunctionHolder extends BaseRecyclerAdapter.BaseViewHolder {
        ImageView icon;
        TextView name;

        FunctionHolder(View view) {
            super(view);
            icon = (ImageView) view.findViewById(R.id.icon);
            name = (TextView) view.findViewById(R.id.name);
        }
    }
}
