/*
 * Shows the mine page's functions as rows, each with an icon loaded from the function's image path
 * and the function's name. The item layout comes from getItemLayoutId, which subclasses override
 * to reuse the same binding with another layout. Data is swapped as a whole through setItems or
 * refresh, and each of these redraws.
 */
package com.renteto.parents.x.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the mine page's functions: icon and name.
 */
public class FunctionListAdapter extends BaseAdapter {
    private List<FunctionSetResponse.ResultBean.PageFunction> functions = new ArrayList<>();

    public FunctionListAdapter(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        setItems(functions);
    }

    public void setItems(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        // Keeps the caller's list itself rather than a copy, so the caller's later edits show at
        // the next redraw. Null becomes an empty list, so getCount never meets null.
        this.functions = functions == null ? new ArrayList<FunctionSetResponse.ResultBean.PageFunction>() : functions;
        notifyDataSetChanged();
    }

    public void refresh(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        setItems(functions);
    }

    protected int getItemLayoutId() {
        return R.layout.widget_mine_function_001;
    }

    @Override
    public int getCount() {
        return functions.size();
    }

    @Override
    public FunctionSetResponse.ResultBean.PageFunction getItem(int position) {
        return functions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(), parent, false);
        }
        FunctionSetResponse.ResultBean.PageFunction function = getItem(position);
        // Loads with the application context; category_default shows while the image loads and if
        // loading fails.
        ImageLoader.load(ParentApplication.getContext(), function.img_path, (ImageView) convertView.findViewById(R.id.icon), new RequestOptions().placeholder(R.mipmap.category_default).error(R.mipmap.category_default));
        ((TextView) convertView.findViewById(R.id.name)).setText(function.name);
        return convertView;
    }
}
