/*
 * Feeds an ExpandableListView with one top-level category's subtree. Groups are indexed with an
 * offset of one: group 0 stands for the top-level category itself and has no children, group n
 * maps to level1Categories[n - 1] and its level-2 list. getCategory, childrenOf and getGroupView
 * all apply the same offset, so they must change together. Group views use the level-0 row layout
 * and child views the level-2 layout, each reusing convertView. A tap on a child view reports its
 * Level2Category to the listener; groups report nothing here.
 */
package com.renteto.parents.x.ui.category.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse.Result.Level0Category;
import com.renteto.parents.api.response.CategoryResponse.Result.Level0Category.Level1Category;
import com.renteto.parents.api.response.CategoryResponse.Result.Level0Category.Level1Category.Level2Category;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.listener.CategorySelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Level-1 groups of one top-level category. Group 0 is "all" of the top-level category; group n
 * is level-1 category n - 1, whose children are its level-2 categories. A tapped child is
 * reported to the listener.
 */
public class ExpandableCategoryAdapter extends BaseExpandableListAdapter {
    /**
     * Never null: setData swaps a null list for an empty one.
     */
    private List<Level1Category> level1Categories = new ArrayList<>();
    /**
     * While null, getGroupCount is 0, so nothing is shown even if level1Categories has entries.
     */
    private Level0Category parent;
    private final CategorySelectListener listener;

    public ExpandableCategoryAdapter(List<Level1Category> level1Categories, Level0Category parent, CategorySelectListener listener) {
        this.listener = listener;
        setData(level1Categories, parent);
    }

    public void setData(List<Level1Category> level1Categories, Level0Category parent) {
        // Replaces both the list and the parent together and redraws.
        this.level1Categories = level1Categories == null ? new ArrayList<Level1Category>() : level1Categories;
        this.parent = parent;
        notifyDataSetChanged();
    }

    public Category getCategory(int groupPosition) {
        // With 2 level-1 categories, group 0 returns the top-level parent, group 2 returns
        // level1Categories[1].
        return groupPosition == 0 ? parent : level1Categories.get(groupPosition - 1);
    }

    private List<Level2Category> childrenOf(int groupPosition) {
        // Group 0 and a level-1 category with a null child list both yield an empty list, so
        // getChildrenCount gives 0 instead of failing.
        if (groupPosition == 0 || level1Categories.get(groupPosition - 1).child == null) {
            return new ArrayList<>();
        }
        return level1Categories.get(groupPosition - 1).child;
    }

    @Override
    public int getGroupCount() {
        // The extra group is the "all" entry; 2 level-1 categories give 3 groups.
        return parent == null ? 0 : level1Categories.size() + 1;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return childrenOf(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return getCategory(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return childrenOf(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions and hasStableIds is false, so ids change whenever the data
        // changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parentView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_category_level0, parentView, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.name);
        // Group 0 shows the fixed "all" label, the others the level-1 name.
        name.setText(groupPosition == 0 ? "全部" : level1Categories.get(groupPosition - 1).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parentView) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_category_level2, parentView, false);
        }
        final Level2Category category = childrenOf(groupPosition).get(childPosition);
        ((TextView) convertView.findViewById(R.id.name)).setText(category.getName());
        // Set again on each call because a recycled view would otherwise keep the listener of the
        // category it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCategorySelected(category);
                }
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
