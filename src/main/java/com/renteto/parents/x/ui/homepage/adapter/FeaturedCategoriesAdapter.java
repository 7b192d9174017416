/*
 * Feeds an AdapterView with featured categories taken from a plain list. getView reuses a
 * ViewHolder that stores itself in the view's tag, sets the category name, and loads the icon. A
 * category with an empty level gets a fixed local drawable; otherwise its icon_small URL is loaded
 * with a default drawable as both placeholder and error image.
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

import com.renteto.parents.api.response.HomeCategoryResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.utils.image.ImageLoader;
import com.renteto.parents.x.wrapper.ParentApplication;

import java.util.List;

public class FeaturedCategoriesAdapter extends BaseAdapter {
    private List<HomeCategoryResponse.ResultBean.Category> categories;

    public FeaturedCategoriesAdapter(List<HomeCategoryResponse.ResultBean.Category> categories) {
        this.categories = categories;
    }

    @Override
    public int getCount() {
        // A null list counts as zero items, so getView is never asked for a position.
        return categories == null || categories.isEmpty() ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Passes position straight to List.get, so a position outside the list throws.
     */
    public HomeCategoryResponse.ResultBean.Category getCategory(int position) {
        return categories.get(position);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HomeCategoryResponse.ResultBean.Category category = categories.get(position);
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with a null parent, so the inflater applies no layout params from the root
            // of widget_featured_category.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.widget_featured_category, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A category with an empty level always shows R.mipmap.category and never loads
        // icon_small.
        if (TextUtils.isEmpty(category.level)) {
            ImageLoader.load(ParentApplication.getContext(), R.mipmap.category, viewHolder.icon, new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.category).error(R.mipmap.category));
        } else {
            ImageLoader.load(ParentApplication.getContext(), category.icon_small, viewHolder.icon, new com.bumptech.glide.request.RequestOptions().placeholder(R.mipmap.category_default).error(R.mipmap.category_default));
        }
        viewHolder.name.setText(category.name);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.icon)
        ImageView icon;
        @Bind(R.id.name)
        TextView name;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            // The holder tags itself onto the view here, which is why getView reads it back with
            // getTag but never calls setTag itself.
            view.setTag(this);
        }
    }
}
