/*
 * Binds a list of page functions to an adapter view, showing each item's name and loading its
 * img_path image. setData stores the caller's list itself, not a copy, and turns null into an
 * empty list so getCount returns 0 instead of throwing. getView reuses recycled rows through the
 * holder kept in each row's tag.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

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
 * Grid of the discover page's functions: icon and name per cell.
 */
public class IXiaoDiscoverActionAdapter extends BaseAdapter {
    private List<FunctionSetResponse.ResultBean.PageFunction> functions = new ArrayList<>();

    public IXiaoDiscoverActionAdapter(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        setData(functions);
    }

    public void setData(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        // The list is kept by reference, so the caller changing it later changes what the adapter
        // shows on its next redraw.
        this.functions = functions == null ? new ArrayList<FunctionSetResponse.ResultBean.PageFunction>() : functions;
        notifyDataSetChanged();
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
        // The id is the position, so ids shift whenever setData brings a different list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_merchant, parent, false);
            holder = new ViewHolder(convertView);
        } else {
            // The cast holds because every row this adapter inflates gets its ViewHolder as tag in
            // the holder's constructor.
            holder = (ViewHolder) convertView.getTag();
        }
        FunctionSetResponse.ResultBean.PageFunction function = getItem(position);
        holder.name.setText(function.name);
        // If the image fails to load, Glide's error option shows the category_default mipmap
        // instead.
        ImageLoader.load(ParentApplication.getContext(), function.img_path, holder.icon, new RequestOptions().error(R.mipmap.category_default));
        return convertView;
    }

    /**
     * Icon and name of one cell; it stores itself as the view's tag.
     */
    public static class ViewHolder {
        public ImageView icon;
        public TextView name;

        public ViewHolder(View view) {
            icon = (ImageView) view.findViewById(R.id.icon);
            name = (TextView) view.findViewById(R.id.name);
            view.setTag(this);
        }
    }
}
