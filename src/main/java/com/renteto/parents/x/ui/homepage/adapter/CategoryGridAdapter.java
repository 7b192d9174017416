/*
 * Fills one page of a grid with plain centred TextViews, one per item, built in code rather than
 * inflated. The list is kept by reference, not copied, so the caller's later changes show after a
 * redraw. A Category shows its name, and any other item falls back to its string form.
 */
package com.renteto.parents.x.ui.homepage.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renteto.parents.api.response.IXiaoCategoryResponse;

import java.util.List;

/**
 * One page of the home category grid: a cell per category showing its name.
 */
public class CategoryGridAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Untyped, so getView has to test each item's type; a null list counts as zero cells.
     */
    private final List items;

    public CategoryGridAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled views are always TextViews made below, so the cast holds.
        TextView cell = (TextView) convertView;
        if (cell == null) {
            cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            // Ten density-independent pixels: at a density of 2.0 this gives 20 px on every side.
            int padding = (int) (10 * context.getResources().getDisplayMetrics().density);
            cell.setPadding(padding, padding, padding, padding);
            // AbsListView params are the kind a GridView expects from its children.
            cell.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        Object item = getItem(position);
        if (item instanceof IXiaoCategoryResponse.ResultBean.Category) {
            cell.setText(((IXiaoCategoryResponse.ResultBean.Category) item).category_name);
        } else {
            // A null item shows empty text instead of failing on toString.
            cell.setText(item == null ? "" : item.toString());
        }
        return cell;
    }
}
