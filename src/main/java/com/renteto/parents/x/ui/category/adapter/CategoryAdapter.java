/*
 * Flattens the category tree into one list of rows and draws each row as a plain text view
 * indented by its depth. refreshData walks each top-level row and appends its level-1 children and
 * their level-2 children right after it, so list order equals tree order. getItemViewType maps row
 * classes to depths 0, 1 and 2, and onCreateViewHolder uses that depth for indent and weight. A
 * tap turns the row into a SearchFilter: a course search by category for levels 0 and 1, a keyword
 * search by name for level 2.
 */
package com.renteto.parents.x.ui.category.adapter;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.b.c_2;
import com.renteto.parents.api.dao.Category;
import com.renteto.parents.x.api.result.Level0Item;
import com.renteto.parents.x.api.result.Level1Item;
import com.renteto.parents.x.api.result.Level2Item;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * The category tree as one list: each top-level category, under it its second-level categories
 * and under those their third-level names. A tap on a category builds the course search for it
 * and hands it to the listener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * View types double as depth: onCreateViewHolder multiplies the indent by this value, so the
     * three constants must stay 0, 1, 2.
     */
    private static final int LEVEL0 = 0;
    private static final int LEVEL1 = 1;
    private static final int LEVEL2 = 2;

    /**
     * Tree flattened in display order; rebuilt on every refreshData, so positions are only valid
     * until the next refresh.
     */
    private final List<c_2> rows = new ArrayList<>();
    private final CategoryGridFilterListener listener;

    public CategoryAdapter(List<c_2> categories, CategoryGridFilterListener listener) {
        this.listener = listener;
        refreshData(categories);
    }

    public void setItems(ArrayList<c_2> categories) {
        refreshData(categories);
    }

    /** Shows the given top-level categories with all their children. */
    public void refreshData(List<c_2> categories) {
        // The old rows are dropped first, so a null list leaves the adapter empty rather than
        // stale.
        rows.clear();
        if (categories != null) {
            for (c_2 item : categories) {
                rows.add(item);
                // Only Level0Item rows are expanded; any other row passed at the top is shown
                // alone, without children.
                if (item instanceof Level0Item) {
                    for (Level1Item level1 : ((Level0Item) item).children) {
                        rows.add(level1);
                        rows.addAll(level1.children);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        c_2 row = rows.get(position);
        // Any row that is neither Level0Item nor Level1Item is treated as depth 2.
        return row instanceof Level0Item ? LEVEL0 : row instanceof Level1Item ? LEVEL1 : LEVEL2;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(parent.getContext());
        float density = parent.getContext().getResources().getDisplayMetrics().density;
        int padding = (int) (10 * density);
        // Left padding grows 16dp per level on top of the 10dp base; with density 2 a level-2 row
        // gets 20 + 16*2*2 = 84 px on the left and 20 px elsewhere.
        view.setPadding(padding + (int) (16 * density * viewType), padding, padding, padding);
        view.setTypeface(null, viewType == LEVEL0 ? Typeface.BOLD : Typeface.NORMAL);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        final c_2 row = rows.get(position);
        final String name;
        final Category category;
        final boolean hasChildren;
        // Levels 0 and 1 get a Category built from their id and name, tagged "1" and "2"
        // respectively; level 2 has none, which later selects a keyword search.
        if (row instanceof Level0Item) {
            Level0Item item = (Level0Item) row;
            name = item.name;
            category = new Category(item.id, item.name, "1");
            hasChildren = !item.children.isEmpty();
        } else if (row instanceof Level1Item) {
            Level1Item item = (Level1Item) row;
            name = item.name;
            category = new Category(item.id, item.name, "2");
            hasChildren = !item.children.isEmpty();
        } else {
            name = ((Level2Item) row).name;
            category = null;
            hasChildren = false;
        }
        holder.name.setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the tap is ignored.
                if (listener == null) {
                    return;
                }
                SearchFilter filter = category != null
                        ? new SearchFilter.Builder().withCategory(category).forCourse()
                        : new SearchFilter.Builder().forKeyword(name);
                listener.onFilterSelected(filter, name, hasChildren);
            }
        });
    }

    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        CategoryViewHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }

    /**
     * Told the search built for a tapped category, its name and whether it has sub-categories.
     * Hosts override one of the two names (onFilterSelected passes on to onFilterChanged).
     */
    public abstract static class CategoryGridFilterListener {
        /**
         * Default hook; forwards to onFilterChanged so a host overriding either method gets the
         * event.
         */
        public void onFilterSelected(SearchFilter filter, String categoryName, boolean hasChildren) {
            onFilterChanged(filter, categoryName, hasChildren);
        }

        /**
         * Does nothing unless overridden.
         */
        public void onFilterChanged(SearchFilter filter, String categoryName, boolean hasChildren) {
        }
    }
}
