package com.renteto.parents.common.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over a copy of the given items. Subclasses make a row's holder in createViewHolder
 * and fill it in bindViewHolder; getView keeps the holder as the row view's tag and reuses it.
 */
public abstract class BaseListAdapter<VH extends BaseViewHolder, T> extends BaseAdapter {

    private final List<T> items = new ArrayList<>();

    public BaseListAdapter(List<T> items) {
        if (items != null) {
            this.items.addAll(items);
        }
    }

    protected abstract VH createViewHolder(LayoutInflater inflater, int viewType);

    protected abstract void bindViewHolder(VH holder, int position);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VH holder;
        if (convertView == null) {
            holder = createViewHolder(LayoutInflater.from(parent.getContext()), getItemViewType(position));
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (VH) convertView.getTag();
        }
        bindViewHolder(holder, position);
        return convertView;
    }

    /**
     * Replaces the items.
     */
    public void setData(List<T> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends items after those shown.
     */
    public void addComments(List<T> items) {
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }
}
