/*
 * Shows a list of function entries as BaseAdapter rows with an icon and a name, inflating a row
 * only when no recycled view is offered. A ViewHolder is created once per inflated row, stored as
 * the row's tag, and fetched back when the row is handed in again. Each entry's image comes either
 * from a bundled resource named by img_path or straight from img_path, depending on imgType.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.text.TextUtils;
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
import com.renteto.parents.utils.ViewUtils;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.util.List;

public class MineFunctionAdapter extends BaseAdapter {
    private List<FunctionSetResponse.ResultBean.PageFunction> functions;

    public MineFunctionAdapter(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        this.functions = functions;
    }

    /**
     * Replaces the list reference and redraws every row; a null list shows zero rows, because
     * getCount checks for it.
     */
    public void setFunctions(List<FunctionSetResponse.ResultBean.PageFunction> functions) {
        this.functions = functions;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return functions != null && !functions.isEmpty() ? functions.size() : 0;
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

        FunctionSetResponse.ResultBean.PageFunction function = functions.get(position);

        ViewHolder holder;
        if (convertView == null) {
            // With a null root, the row's root layout attributes are not applied against the
            // parent.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_mine_function_001, null);
            holder = new ViewHolder(convertView);

        } else {
            holder = ((ViewHolder) convertView.getTag());
        }

        // imgType "1": img_path is resolved to a bundled resource
        if (!TextUtils.isEmpty(function.imgType) && function.imgType.equals("1")) {
            ImageLoader.load(ParentApplication.getContext(), Integer.valueOf(ViewUtils.getResourceId(ParentApplication.getContext(), function.img_path)), holder.icon, new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.category_default).error(R.mipmap.category_default));
        } else {
            // An empty or any other imgType passes img_path to the loader as is, with the same
            // default image while loading and on failure.
            ImageLoader.load(ParentApplication.getContext(), function.img_path, holder.icon, new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.category_default).error(R.mipmap.category_default));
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
            // Tagging the row lets getView reuse this holder for a recycled convertView instead of
            // looking the views up again.
            view.setTag(this);
        }
    }
}
