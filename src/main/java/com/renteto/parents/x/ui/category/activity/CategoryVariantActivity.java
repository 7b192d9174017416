/*
 * Shows course categories in a RecyclerView with a one-column grid, using the items passed to
 * fillCategories. onViewCreated asks the presenter for cached data and then for network data.
 * fillCategories is built to be called repeatedly: the first call creates the adapter and layout
 * manager, and later calls only replace the items. Choosing a category opens the search list with
 * the filter that the adapter supplies.
 */
package com.renteto.parents.x.ui.category.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.renteto.parents.common.utils.ActivityNavigator;
import com.renteto.parents.x.R;
import com.renteto.parents.x.ui.category.adapter.CategoryAdapter;
import com.renteto.parents.x.ui.category.presenter.CourseCategoryPresenter;
import com.renteto.parents.x.ui.category.view.CourseCategoryView;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpActivity;
import com.chad.library.adapter.base.b.c_2;

import java.util.ArrayList;

public class CategoryVariantActivity extends BaseMvpActivity<CourseCategoryView, CourseCategoryPresenter> implements CourseCategoryView {
    private static final String TAG = CategoryVariantActivity.class.getSimpleName();
    @Bind(R.id.rv_category) RecyclerView rv_category;
    private CategoryAdapter adapter;

    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, CategoryVariantActivity.class);
        ActivityNavigator.router.start(activity, intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_course_category;
    }

    @Override
    protected CourseCategoryPresenter createPresenter() {
        return new CourseCategoryPresenter();
    }

    @Override
    protected void onViewCreated() {
        // The cache is requested before the network, so stored categories can fill the screen
        // while fresh ones are fetched.
        _presenter.loadFromCache();
        _presenter.loadFromNetwork();
    }

    @Override
    public void fillCategories(ArrayList<c_2> items) {
        // A span count of 1 gives a single column, so the grid manager lays items out one per row.
        int spanCount = 1;
        // Reusing the adapter on later calls keeps its listener and the layout manager already
        // attached to rv_category.
        if (adapter == null) {
            adapter = new CategoryAdapter(items, new CategoryAdapter.CategoryGridFilterListener() {
                @Override
                public void onFilterChanged(SearchFilter filter, String categoryName, boolean hasChildren) {
                    // categoryName and hasChildren are ignored here, and only the filter is
                    // passed on.
                    SearchListActivity.startFrom(CategoryVariantActivity.this, filter);
                }
            });
            GridLayoutManager manager = new GridLayoutManager(this, spanCount);
            rv_category.setLayoutManager(manager);
            rv_category.setAdapter(adapter);
        } else {
            adapter.setItems(items);
        }
    }
}
