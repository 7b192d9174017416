/*
 * Adapts a list of page functions to rows that each show an icon and a name. setFunctions swaps
 * the list and redraws. On first use getView inflates a row, where the ViewHolder binds its views
 * and tags itself onto the row; recycled rows then read that tag back. The icon comes from either
 * resId or img_path, chosen by imgType.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renteto.parents.api.response.FunctionSetResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class InterActionsAdapter extends BaseAdapter {
    private List<FunctionSetResponse.ResultBean.PageFunction> functions;

    public InterActionsAdapter(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        this.functions = functions;
    }

    public void setFunctions(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        this.functions = functions;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows.
        return functions != null && !functions.isEmpty() ? functions.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getFunction(position);
    }

    public FunctionSetResponse.ResultBean.PageFunction getFunction(int position) {
        // Out-of-range positions throw, so callers must stay within getCount.
        return functions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FunctionSetResponse.ResultBean.PageFunction function = functions.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_discover_interaction, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An imgType of "1" loads resId; any other value, including null, loads img_path. Both
        // paths show category_default while loading and on error.
        if("1".equals(function.imgType)) {
            ImageLoader.load(ParentApplication.getContext(), function.resId, holder.icon,
                    new RequestOptions().placeholder(R.mipmap.category_default).error(R.mipmap.category_default));
        }else{
            ImageLoader.load(ParentApplication.getContext(), function.img_path, holder.icon,
                    new RequestOptions().placeholder(R.mipmap.category_default).error(R.mipmap.category_default));
        }
        holder.name.setText(function.name);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.name)
        TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // Storing the holder as the tag is what lets getView's recycled branch skip binding
            // again.
            view.setTag(this);
        }
    }
}
