/*
 * Base list adapter that recycles rows by storing each row's holder in the view tag. A new row
 * inflates getItemLayoutId(), gets a holder from createViewHolder, runs initView once and stores
 * the holder as the tag. A recycled row reuses the holder from its tag. Either way, bindData
 * receives the item at the position.
 */
package com.renteto.parents.x.aixiaostart.ui.adapter.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renteto.parents.utils.ListUtils;

import java.util.List;

public abstract class BaseViewHolderAdapter<T> extends BaseAdapter {
    private List<T> items;

    public BaseViewHolderAdapter(List<T> items) {
        this.items = items;
    }

    @Override
    public int getCount() {
        return ListUtils.size(items);
    }

    @Override
    public T getItem(int position) {
        // Throws for positions outside the list, so callers must pass positions below getCount().
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an id does not follow its item when the list changes.
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AdapterViewHolder<T> holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(getItemLayoutId(), null);
            // A holder is made per new row, not per position; pos is only the position that first
            // needed this row.
            holder = createViewHolder(position);
            if (holder == null) {
                throw new NullPointerException("BaseViewHolderAdapter#getView" +
                        " createViewHolder return null");
            }
            holder.initView(convertView);
            convertView.setTag(holder);
        } else {
            // The cast relies on the tag set in the branch above; a row tagged elsewhere would
            // fail here.
            holder = (AdapterViewHolder<T>) convertView.getTag();
        }
        holder.bindData(getItem(position), position);
        return convertView;
    }

    protected abstract int getItemLayoutId();

    protected abstract AdapterViewHolder<T> createViewHolder(int pos);

    protected List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        // Replacing the list and notifying makes the attached view call getCount and getView
        // again.
        this.items = items;
        notifyDataSetChanged();
    }
}
