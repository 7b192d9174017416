/*
 * Shows a two-level category browser: a left list of top-level categories, a right list with the
 * children of the selected one, and a header for the whole selected category. The presenter's load
 * reaches displayCategories, which stores the list and selects position 0. Taps on the left list
 * go through displayLevel1Category. Picking a category, from the header or through the callback
 * handed to the right list's adapter, opens a course list filtered by it. Loading starts in
 * onViewCreated and again each time the fragment becomes visible.
 */
package com.renteto.parents.x.ui.category.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.renteto.parents.api.dao.Category;
import com.renteto.parents.api.response.CategoryResponse;
import com.renteto.parents.x.R;
import com.renteto.parents.x.config.LoginConfig;
import com.renteto.parents.x.ui.base.BackInterceptor;
import com.renteto.parents.x.ui.category.adapter.CategoryLevel0Adapter;
import com.renteto.parents.x.ui.category.adapter.CategoryLevel1Adapter;
import com.renteto.parents.x.ui.category.listener.CategorySelectListener;
import com.renteto.parents.x.ui.category.presenter.CategoryPresenter;
import com.renteto.parents.x.ui.category.view.CategoryView;
import com.renteto.parents.x.ui.homepage.activity.CourseSearchListTempletFitstActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchActivity;
import com.renteto.parents.x.ui.homepage.activity.SearchListActivity;
import com.renteto.parents.x.ui.homepage.entity.SearchFilter;
import com.renteto.parents.utils.AppColors;
import com.renteto.parents.utils.RxTransformers;
import com.renteto.parents.x.widget.ToolbarWrapper;
import com.renteto.parents.x.wrapper.ui.base.upgrade.BaseMvpFragment;

import java.util.List;

import rx.functions.Action1;

public class CategoryFragment extends BaseMvpFragment<CategoryView, CategoryPresenter> implements BackInterceptor, CategoryView {

    private static final String TAG = "CategoryFragment";
    @Bind(R.id.toolbar)
    ToolbarWrapper toolbar;
    @Bind(R.id.statusBarPlaceHolder)
    View statusBarPlaceHolder;
    @Bind(R.id.level0Categories)
    ListView level0Categories;
    @Bind(R.id.level1Categories)
    ListView level1Categories;
    @Bind(R.id.level0Category)
    TextView level0Category;

    /**
     * The list last passed to displayCategories; displayLevel1Category indexes into it, so it must
     * be set before any left-list tap is handled.
     */
    private List<CategoryResponse.Result.Level0Category> categories;
    /**
     * Null until a category is first displayed; the header tap checks it so nothing opens before
     * then.
     */
    private CategoryResponse.Result.Level0Category selectedLevel0Category;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_category;
    }

    @Override
    protected CategoryPresenter createPresenter() {
        return new CategoryPresenter();
    }

    @Override
    public void toDarkMode() {
        // The view may not be bound when this is called, so the color is only set when the
        // placeholder exists.
        if (statusBarPlaceHolder != null)
            statusBarPlaceHolder.setBackgroundColor(AppColors.DARK_STATUS_BAR_COLOR);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The right toolbar button opens search; clicks pass through throttleClicks before acting.
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(toolbar.getRightImageButton())
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onRightButtonClick(aVoid);
                    }

                    private void onRightButtonClick(Void aVoid) {
                        SearchActivity.startFrom(CategoryFragment.this, null);
                    }
                }));
        addViewSubscription(com.jakewharton.rxbinding.view.RxView.clicks(level0Category)
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        onLevel0CategoryClick(aVoid);
                    }

                    private void onLevel0CategoryClick(Void aVoid) {
                        // Header taps do nothing until a top-level category has been shown.
                        if (selectedLevel0Category != null)
                            selectedCallback.onCategorySelected(selectedLevel0Category);
                    }
                }));

        addViewSubscription(com.jakewharton.rxbinding.widget.RxAdapterView.itemClickEvents(level0Categories)
                .compose(RxTransformers.throttleClicks())
                .subscribe(new Action1<com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent>() {
                    @Override
                    public void call(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent adapterViewItemClickEvent) {
                        onLevel0ItemClick(adapterViewItemClickEvent);
                    }

                    private void onLevel0ItemClick(com.jakewharton.rxbinding.widget.AdapterViewItemClickEvent adapterViewItemClickEvent) {
                        // The left adapter is built from the same categories list, so the clicked
                        // position is also an index into it.
                        displayLevel1Category(adapterViewItemClickEvent.position());
                    }
                }));
        // Loading starts only after the click subscriptions are in place.
        _presenter.load();
    }


    @Override
    public void displayCategories(List<CategoryResponse.Result.Level0Category> categories) {
        // Position 0 is selected by default. An empty list leaves nothing selected.
        this.categories = categories;
        level0Categories.setAdapter(new CategoryLevel0Adapter(categories));
        // Without this return, displayLevel1Category(0) would call get(0) on an empty list.
        if (categories.isEmpty()) {
            return;
        }
        displayLevel1Category(0);
    }

    /**
     * Marks the position in the left adapter, remembers that category and wraps its name in the
     * header text, so a category named "Music" shows "全部Music课程". The right adapter is created
     * once, with selectedCallback; later calls only swap in the children of the new category.
     */
    private void displayLevel1Category(int position) {
        // The header stays hidden until some category has been selected.
        level0Category.setVisibility(View.VISIBLE);
        ((CategoryLevel0Adapter) level0Categories.getAdapter()).setSelectedPosition(position);
        this.selectedLevel0Category = this.categories.get(position);
        this.level0Category.setText("全部" + this.selectedLevel0Category.getName() + "课程");
        if (this.level1Categories.getAdapter() == null) {
            this.level1Categories.setAdapter(new CategoryLevel1Adapter(this.categories.get(position).child, selectedCallback));
        } else {
            ((CategoryLevel1Adapter) this.level1Categories.getAdapter()).updateData(this.categories.get(position).child);
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; then neither the visibility nor a reload is
        // applied.
        if (this.getView() != null) {
            this.getView().setVisibility(isVisibleToUser ? View.VISIBLE : View.GONE);
            if (isVisibleToUser) {
                // Each time the fragment is shown it reloads, cache first and then the network.
                _presenter.load();
            }
        }
    }

    /**
     * Shared by the header tap and the right list's adapter. It builds a course filter for the
     * chosen category and opens the list screen for the current template type.
     */
    private CategorySelectListener selectedCallback = new CategorySelectListener() {
        @Override
        public void onCategorySelected(Category category) {
            SearchFilter filter = new SearchFilter.Builder().withCategory(category).forCourse();
            // templet001 starts its own list screen from the host activity; every other template
            // starts SearchListActivity from this fragment.
            switch (LoginConfig.templateType) {
                case templet001:
                    CourseSearchListTempletFitstActivity.startFrom(visitActivity(),  filter, null);
                    break;
                default:
                    SearchListActivity.startFrom(CategoryFragment.this, filter);
                    break;
            }
        }
    };


}
