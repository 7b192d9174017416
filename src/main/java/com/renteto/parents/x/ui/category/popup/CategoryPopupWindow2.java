/*
 * Shows a dropdown popup for choosing a category: a top-level list on the left and an expandable
 * list of that category's children on the right. Left position 0 stands for no category, and
 * position p reads entry p-1, so every index here is shifted by one. showAt and updateCategories
 * both go through applySelection, which computes the current category's positions, builds the left
 * adapter on first use, then marks and scrolls to the top-level row. Top-level taps report
 * position 0 as a null category and refill the right side. Group 0 on the right reports that
 * group's category instead of expanding.
 */
package com.renteto.parents.x.ui.category.popup;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.common.utils.ScreenUtils2;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.AppConfig;
import com.renteto.parents.x.ui.category.adapter.CategoryLevel0Adapter;
import com.renteto.parents.x.ui.category.listener.CategorySelectListener;
import com.renteto.parents.x.ui.category.adapter.ExpandableCategoryAdapter;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.widget.BasePopupWindow2;

import java.util.List;

public class CategoryPopupWindow2 extends BasePopupWindow2 {

    /**
     * Replaced by updateCategories. Index p in the left list reads entry p-1 here.
     */
    private List<CategoryResponse.Result.Level0Category> level0Categories;
    /**
     * May be null; every call site checks it before use.
     */
    private CategorySelectListener callback;

    private ListView level0ListView;
    private ExpandableListView level1ListView;


    public CategoryPopupWindow2(Activity baseActivity, List<CategoryResponse.Result.Level0Category> categories, CategorySelectListener callback) {
        super(baseActivity);
        this.level0Categories = categories;
        this.callback = callback;
    }


    @Override
    protected int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getWindowHeight() {
        // Screen height times the configured ratio, cast down; a 1920 px screen with a ratio of
        // 0.5 gives 960.
        return (int) (ScreenUtils2.getScreenHeight(baseActivity) * AppConfig.getHeightRatio());
    }

    @Override
    protected int getWindowLayoutId() {
        return R.layout.popupwindow_categories;
    }

    @Override
    protected void onViewCreated(View contentView) {
        //find views
        level0ListView = (ListView) contentView.findViewById(R.id.level0Categories);
        level1ListView = (ExpandableListView) contentView.findViewById(R.id.level1Categories);
        //bind listener
        level0ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 reports no category before the list is refilled.
                if (position == 0 && callback != null) callback.onCategorySelected(null);
                ((CategoryLevel0Adapter) level0ListView.getAdapter()).setSelectedPosition(position);
                // NOT_SELECTED is -1, so expandLevel1Group leaves every group collapsed after a
                // tap.
                selectIndex(position, CategoryIndex.NOT_SELECTED);
            }
        });
        level1ListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View view, int groupPosition, long id) {
                boolean result = false;
                // Group 0 is reported to the callback and the click is consumed, so it never
                // expands. Other groups return false and keep the list's default expand and
                // collapse.
                if (groupPosition == 0) {
                    if (callback != null)
                        callback.onCategorySelected(((ExpandableCategoryAdapter) level1ListView.getExpandableListAdapter()).getCategory(groupPosition));
                    result = true;
                }
                return result;
            }
        });

    }


    /**
     * Fills the right list for a left position, creating its adapter on the first call and reusing
     * it after. Position 0 gives null data; position p gives the children of entry p-1 together
     * with that entry.
     */
    private void selectIndex(int level0Pos, int level1Pos) {
        if (level1ListView.getExpandableListAdapter() != null) {
            if (level0Pos == 0) {
                ((ExpandableCategoryAdapter) level1ListView.getExpandableListAdapter()).setData(null, null);
            } else {
                ((ExpandableCategoryAdapter) level1ListView.getExpandableListAdapter()).setData(level0Categories.get(level0Pos - 1).child, level0Categories.get(level0Pos - 1));
            }

        } else {
            if (level0Pos == 0)
                level1ListView.setAdapter(new ExpandableCategoryAdapter(null, null, callback));
            else
                level1ListView.setAdapter(new ExpandableCategoryAdapter(level0Categories.get(level0Pos - 1).child, level0Categories.get(level0Pos - 1), callback));
        }
        // Runs after the data is set, so the group being expanded refers to the new rows.
        expandLevel1Group(level1Pos);
    }


    private void expandLevel1Group(int level1Pos) {
        // Only positions from 1 up are expanded: -1 (NOT_SELECTED) and group 0 are skipped. A
        // value of 2 expands group 2 and scrolls it into view.
        if (level1Pos >= 1) {
            level1ListView.expandGroup(level1Pos);
            level1ListView.setSelectedGroup(level1Pos);
        }
    }


    /**
     * Replaces the list, then reapplies the selection for currentCategory.
     */
    public void updateCategories(List<CategoryResponse.Result.Level0Category> categories, Category currentCategory) {
        level0Categories = categories;
        applySelection(currentCategory);
    }

    private void applySelection(Category currentCategory) {
        // level0Index is used directly as a left-list position, and level1Index as a group
        // position.
        CategoryIndex categoryIndex = RxTransformers.computeIndex(level0Categories, currentCategory);
        if (level0ListView.getAdapter() == null) {
            level0ListView.setAdapter(new CategoryLevel0Adapter(level0Categories, true));
            selectIndex(categoryIndex.level0Index, categoryIndex.level1Index);
        } else {
            // An existing adapter holding at most one row only gets the new data pushed in, and
            // the right side is left as it is; otherwise the right side is refilled for the
            // computed positions.
            if (level0Categories != null && level0ListView.getAdapter().getCount() <= 1) {
                ((CategoryLevel0Adapter) level0ListView.getAdapter()).updateData(level0Categories);
            } else {
                selectIndex(categoryIndex.level0Index, categoryIndex.level1Index);
            }
        }
        ((CategoryLevel0Adapter) level0ListView.getAdapter()).setSelectedPosition(categoryIndex.level0Index);
        level0ListView.setSelection(categoryIndex.level0Index);
    }


    public void showAt(View anchorView, Category currentCategory) {
        applySelection(currentCategory);
        // The selection is applied before the popup appears, so it opens on the current category.
        super.showAsDropDown(anchorView);
    }


    public static class CategoryIndex {
        /**
         * Passed as a level-1 position when nothing there should be expanded.
         */
        public static final int NOT_SELECTED = -1;
        /**
         * Indices left unset stay at 0.
         */
        public int level0Index = 0;
        public int level1Index = 0;
        public int level2Index = 0;

        public CategoryIndex() {

        }

        public CategoryIndex(int level0Index) {
            this.level0Index = level0Index;
        }

        public CategoryIndex(int level0Index, int level1Index) {
            this.level0Index = level0Index;
            this.level1Index = level1Index;
        }

        public CategoryIndex(int level0Index, int level1Index, int level2Index) {
            this.level0Index = level0Index;
            this.level1Index = level1Index;
            this.level2Index = level2Index;
        }

        @Override
        public String toString() {
            return "CategoryIndex{" +
                    "level0Index=" + level0Index +
                    ", level1Index=" + level1Index +
                    ", level2Index=" + level2Index +
                    '}';
        }
    }


}
